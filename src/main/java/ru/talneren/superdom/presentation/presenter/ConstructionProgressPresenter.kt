/*
 * Asks the inherited interactor for the project's construction progress, sending a null projectId
 * as an empty string. The quarters go to ConstructionQuartersAdapter with this presenter as its
 * building click listener. The adapter calls back into openOnlineTranslations or openPhotoReports,
 * which navigate to fragments built from the building's id and title.
 */
package ru.talneren.superdom.presentation.presenter

import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.talneren.superdom.data.http.model.response.data.ConstructionProgressItem
import ru.talneren.superdom.data.http.model.response.data.ConstructionQuarterData
import ru.talneren.superdom.data.http.model.response.data.TitledItemsData
import ru.talneren.superdom.domain.model.public_zone.ScreenOnlineTranslationsModel
import ru.talneren.superdom.presentation.activity.boundary.ConstructionProgressView
import ru.talneren.superdom.presentation.adapter.ConstructionQuartersAdapter
import ru.talneren.superdom.presentation.fragment.publiczone.ConstructionBroadcastFragment
import ru.talneren.superdom.presentation.fragment.publiczone.PhotoReportFragment
import ru.talneren.superdom.presentation.presenter.base.ConstructionPresenter

/** A project's construction progress: its quarters and buildings, each opening its broadcasts and photo reports. */
class ConstructionProgressPresenter(private val projectId: String?) :
    ConstructionPresenter<ConstructionProgressView>(), ConstructionQuartersAdapter.OnBuildingClickListener {

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        interactor.loadConstructionProgress(projectId.orEmpty())
    }

    override fun onConstructionProgressLoaded(progress: TitledItemsData<ConstructionQuarterData>) {
        // Null items give the adapter an empty list.
        viewState.initRecycler(ConstructionQuartersAdapter(progress.items.orEmpty(), this))
        viewState.showContent()
    }

    // The screens are wrapped: as Screens of their own, the navigator would skip them.
    override fun openOnlineTranslations(building: ConstructionProgressItem) = router.navigateTo(FragmentScreen {
        ConstructionBroadcastFragment.newInstance(
            ScreenOnlineTranslationsModel(building.id, building.title, ArrayList(building.onlineTranslations))
        )
    })

    override fun openPhotoReports(building: ConstructionProgressItem) =
        router.navigateTo(FragmentScreen { PhotoReportFragment.newInstance(building.id, building.title) })
}
