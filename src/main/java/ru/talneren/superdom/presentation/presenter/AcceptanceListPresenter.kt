/*
 * On loadData, requests the user's places, sets the header from their title, and then either shows
 * the list followed by the content or shows the placeholder the server sent. Errors go to
 * BasePresenter.showError. openAcceptance only forwards the chosen id to the view.
 */
package ru.talneren.superdom.presentation.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.base.BaseError
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceListView
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

/** The user's places, each opening its acceptance; with no places, the server's placeholder. */
class AcceptanceListPresenter : BasePresenter<AcceptanceListView>() {

    @Inject lateinit var repository: PublicZoneRepository

    private val disposable = CompositeDisposable()

    init {
        MyApplication.getAppComponent().inject(this)
    }

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)
        disposable.add(repository.myPlaces.observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            val places = response.data
            viewState.initHeader(places.title.orEmpty())
            // Null items count as an empty list, so the placeholder is shown rather than an empty
            // list.
            val items = places.items ?: ArrayList()
            if (items.isEmpty()) {
                viewState.showPlaceholder(places.placeholder)
            } else {
                viewState.showAcceptanceList(items)
                viewState.showContent()
            }
        }, { showError((it as? BaseError)?.title, it.message) }))
    }

    fun openAcceptance(id: Int) {
        viewState.showAcceptance(id)
    }

    override fun onDestroy() {
        // Disposing drops pending responses, so none of them reach a destroyed view.
        disposable.dispose()
    }
}
