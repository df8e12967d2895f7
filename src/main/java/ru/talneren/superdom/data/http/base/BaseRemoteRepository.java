/*
 * Repositories extend this to share two transformers. Each moves subscription to the io scheduler
 * and replaces any error with apiErrorHandler's BaseError. Because handle returns a BaseError
 * unchanged, applying the transformer twice never wraps an error twice.
 */
package ru.talneren.superdom.data.http.base;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs calls off the main thread and turns their failures into BaseError; the callers observe on
 * the main thread themselves.
 */
public abstract class BaseRemoteRepository {

    private final ApiErrorHandler apiErrorHandler;

    protected BaseRemoteRepository(ApiErrorHandler apiErrorHandler) {
        this.apiErrorHandler = apiErrorHandler;
    }

    protected <T> SingleTransformer<T, T> apiCompose() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> Single.error(apiErrorHandler.handle(throwable)));
    }

    protected CompletableTransformer apiComposeCompletable() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> Completable.error(apiErrorHandler.handle(throwable)));
    }
}
