/*
 * Binds both acceptance boundaries to AcceptanceInteractorImpl, each built over the public-zone
 * repository and the API error handler.
 */
package ru.talneren.superdom.di.module;

import dagger.Module;
import dagger.Provides;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.AcceptanceInteractorImpl;
import ru.talneren.superdom.domain.interactor.boundary.AcceptanceInteractor;
import ru.talneren.superdom.domain.interactor.boundary.CancelAcceptanceInteractor;

/** A flat's acceptance: one interactor class serves both boundaries, a new one for each caller. */
@Module
public class AcceptanceModule {

    @Provides
    public AcceptanceInteractor provideAcceptanceInteractor(PublicZoneRepository repository, ApiErrorHandler apiErrorHandler) {
        return new AcceptanceInteractorImpl(repository, apiErrorHandler);
    }

    /**
     * This is a separate instance from the one above, so a class that injects both boundaries gets
     * two interactors. Each of them has its own listener and its own running calls.
     */
    @Provides
    public CancelAcceptanceInteractor provideCancelAcceptanceInteractor(PublicZoneRepository repository, ApiErrorHandler apiErrorHandler) {
        return new AcceptanceInteractorImpl(repository, apiErrorHandler);
    }
}
