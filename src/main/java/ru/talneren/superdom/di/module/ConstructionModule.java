/*
 * Builds the construction chain from Retrofit upward: Retrofit makes ConstructionService, the
 * repository wraps that service with the error handler, and the events and construction
 * interactors each take a repository. Only the service is scoped, so everything above it is made
 * anew for each injection.
 */
package ru.talneren.superdom.di.module;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import ru.talneren.superdom.construction.events.domain.interactor.EventsInteractorImpl;
import ru.talneren.superdom.construction.events.domain.interactor.boundary.EventsInteractor;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.ConstructionRepository;
import ru.talneren.superdom.data.http.service.ConstructionService;
import ru.talneren.superdom.domain.interactor.ConstructionInteractorImpl;
import ru.talneren.superdom.domain.interactor.boundary.ConstructionInteractor;

/** The events feed and the construction screens: their service, repository and interactors (one per presenter). */
@Module
public class ConstructionModule {

    /**
     * Scoped to the component, so Retrofit creates the service proxy once and every repository
     * reuses it.
     */
    @Singleton
    @Provides
    ConstructionService provideConstructionService(Retrofit retrofit) {
        return retrofit.create(ConstructionService.class);
    }

    /**
     * Unscoped, so each interactor gets a repository of its own. All of these repositories share
     * the one service.
     */
    @Provides
    ConstructionRepository provideConstructionRepository(ApiErrorHandler apiErrorHandler, ConstructionService service) {
        return new ConstructionRepository(apiErrorHandler, service);
    }

    @Provides
    EventsInteractor provideEventsInteractor(ConstructionRepository repository) {
        return new EventsInteractorImpl(repository);
    }

    @Provides
    ConstructionInteractor provideConstructionInteractor(ConstructionRepository repository) {
        return new ConstructionInteractorImpl(repository);
    }
}
