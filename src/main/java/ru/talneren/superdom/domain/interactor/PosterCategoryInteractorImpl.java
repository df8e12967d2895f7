/*
 * Loads a poster category under the given filters and delivers the data to PosterCategoryListener
 * on the main thread. Errors go to onLoadingError with the base title and message.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.repository.PosterRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.PosterCategoryInteractor;
import ru.talneren.superdom.domain.listener.PosterCategoryListener;
import ru.talneren.superdom.presentation.model.PosterCategoryFilterData;

public class PosterCategoryInteractorImpl extends BaseInteractor<PosterCategoryListener> implements PosterCategoryInteractor {

    private final PosterRepository repository;

    public PosterCategoryInteractorImpl(PosterRepository repository) {
        this.repository = repository;
    }

    /** A new load drops the one still running, so only the latest filters answer. */
    @Override
    public void loadCategory(PosterCategoryFilterData filter) {
        // The code calls clear rather than dispose, because a disposed CompositeDisposable would
        // dispose every later addition and the new request below would never run.
        disposable.clear();
        disposable.add(repository.getCategory(filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onCategoriesLoaded(response.getData()),
                        throwable -> listener.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable))));
    }
}
