/*
 * Declares the lifecycle every interactor shares: set the listener before calling anything, and
 * dispose when results are no longer wanted.
 */
package ru.talneren.superdom.domain.interactor.base;

import ru.talneren.superdom.domain.listener.base.BaseListener;

public interface BaseInteractorProtocol {

    /** Replaces the one listener that gets this interactor's results. */
    void setListener(BaseListener listener);

    /** Drops the calls still running. */
    void dispose();
}
