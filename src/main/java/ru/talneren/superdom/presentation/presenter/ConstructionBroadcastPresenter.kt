/*
 * Shows a building's broadcast covers. When the screen model carries its own translations, those
 * are shown directly. When the list is null, the inherited interactor loads them by building id
 * and onOnlineTranslationsLoaded receives the result. Both paths end in show, which builds a
 * FastAdapter over the covers, makes a tap open the stream URL as an ACTION_VIEW intent through
 * the router, and then sets the header, the list and the content.
 */
package ru.talneren.superdom.presentation.presenter

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import ru.talneren.superdom.data.http.model.response.data.OnlineTranslationResponse
import ru.talneren.superdom.data.http.model.response.data.TitledItemsData
import ru.talneren.superdom.domain.model.public_zone.ScreenOnlineTranslationsModel
import ru.talneren.superdom.presentation.activity.boundary.ConstructionBroadcastView
import ru.talneren.superdom.presentation.adapter.BroadcastCoverItem
import ru.talneren.superdom.presentation.presenter.base.ConstructionPresenter

/** A building's online broadcasts, as given or (with none given) loaded by the building; a cover opens its stream. */
class ConstructionBroadcastPresenter(private val model: ScreenOnlineTranslationsModel) :
    ConstructionPresenter<ConstructionBroadcastView>() {

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        val translations = model.translations
        // Only null triggers a load. An empty list that is not null is shown as it is.
        if (translations == null) interactor.loadOnlineTranslations(model.buildingId) else show(model.buildingName, translations)
    }

    override fun onOnlineTranslationsLoaded(translations: TitledItemsData<OnlineTranslationResponse>) =
        show(translations.title, translations.items.orEmpty())

    private fun show(buildingName: String?, translations: List<OnlineTranslationResponse>) {
        val itemAdapter = ItemAdapter<BroadcastCoverItem>()
        val adapter = FastAdapter.with(itemAdapter)
        itemAdapter.set(translations.map { BroadcastCoverItem(it) })
        // A cover with a null URL does nothing on tap. Returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            item.translation.url?.let { url -> router.navigateTo(ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse(url)) }) }
            true
        }
        viewState.setHeader(buildingName.orEmpty())
        viewState.initRecycler(adapter)
        viewState.showContent()
    }
}
