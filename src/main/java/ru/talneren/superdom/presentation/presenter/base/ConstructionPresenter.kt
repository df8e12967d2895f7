/*
 * Base for presenters that load through a ConstructionInteractor. Each instance takes its
 * interactor and router from the application component and registers itself as the interactor's
 * listener. It forwards loading errors to the page's error state and disposes the interactor when
 * destroyed.
 */
package ru.talneren.superdom.presentation.presenter.base

import com.github.terrakok.cicerone.Router
import moxy.MvpView
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.domain.interactor.boundary.ConstructionInteractor
import ru.talneren.superdom.domain.listener.ConstructionListener

/** A public-zone content screen's presenter: its own ConstructionInteractor answering to it, errors to the page, and back. */
abstract class ConstructionPresenter<V : MvpView> : BasePresenter<V>(), ConstructionListener {

    protected val interactor: ConstructionInteractor = MyApplication.getAppComponent().constructionInteractor()
    protected val router: Router = MyApplication.getAppComponent().router()

    /**
     * Runs at construction, after the field initialisers, so the interactor already exists and can
     * call onLoadingError from then on.
     */
    init {
        interactor.setListener(this)
    }

    fun goBack() = router.exit()

    override fun onLoadingError(title: String?, message: String?) = showError(title, message)

    override fun onDestroy() {
        interactor.dispose()
        super.onDestroy()
    }
}
