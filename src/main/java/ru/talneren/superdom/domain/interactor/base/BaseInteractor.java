/*
 * Gives every interactor one listener, a CompositeDisposable for its running calls, and the
 * fallbacks that turn a Throwable into an error title and message. Subclasses add each
 * subscription to disposable and report through listener, which setListener must have set first.
 */
package ru.talneren.superdom.domain.interactor.base;

import io.reactivex.disposables.CompositeDisposable;
import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.base.BaseError;
import ru.talneren.superdom.domain.listener.base.BaseListener;

public abstract class BaseInteractor<L extends BaseListener> implements BaseInteractorProtocol {

    protected L listener;
    protected CompositeDisposable disposable = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    public void setListener(BaseListener listener) {
        // Generic erasure makes this cast unchecked. A listener of the wrong type is accepted here
        // and only fails when a subclass calls one of its methods.
        this.listener = (L) listener;
    }

    @Override
    public void dispose() {
        // clear cancels the running calls but leaves the container usable, so the interactor can
        // take new requests after dispose().
        disposable.clear();
    }

    public String getErrorTitle(Throwable throwable) {
        // Only a BaseError carrying a title supplies its own title. Any other throwable, or a
        // BaseError with a null title, gets the app's generic error title.
        if (throwable instanceof BaseError && ((BaseError) throwable).getTitle() != null) {
            return ((BaseError) throwable).getTitle();
        }
        return MyApplication.getContext().getString(R.string.error_title);
    }

    public String getErrorMessage(Throwable throwable) {
        // The message is never null: when getMessage returns null, the throwable's toString is
        // used instead.
        return throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
    }
}
