/*
 * Base for Moxy presenters: the first attach of a view starts loadData with progress, and
 * showError hands a title and message to whichever error interface the view state implements, then
 * switches the page to its error state.
 */
package ru.talneren.superdom.presentation.presenter.base

import moxy.MvpPresenter
import moxy.MvpView
import ru.talneren.superdom.presentation.activity.boundary.BasePageView
import ru.talneren.superdom.presentation.activity.boundary.NewBasePageView
import ru.talneren.superdom.presentation.activity.boundary.NonNullErrorPageView

/** Starts the first load when the view first attaches, and drives the page states of its view. */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData(true)
    }

    /**
     * Subclasses override this to load; an override that calls super shows progress, and a view
     * that is not a BasePageView gets nothing.
     */
    open fun loadData(withProgress: Boolean = true) {
        if (withProgress) (viewState as? BasePageView)?.showProgress()
    }

    fun showError(title: String?, message: String?) {
        // A view implementing both interfaces takes only the first branch; NonNullErrorPageView
        // receives nulls as empty strings.
        when (val view = viewState) {
            is NewBasePageView -> view.setErrorMessage(title, message)
            is NonNullErrorPageView -> view.setErrorMessage(title.orEmpty(), message.orEmpty())
        }
        (viewState as? BasePageView)?.showError()
    }
}
