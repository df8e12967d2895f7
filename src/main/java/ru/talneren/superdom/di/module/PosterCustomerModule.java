/*
 * Wires the poster-category and customer interactors. Each sits over a repository that wraps a
 * Retrofit service together with the API error handler. No service or repository here is scoped.
 */
package ru.talneren.superdom.di.module;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.CustomerRepository;
import ru.talneren.superdom.data.http.repository.PosterRepository;
import ru.talneren.superdom.data.http.service.CustomerService;
import ru.talneren.superdom.data.http.service.PosterService;
import ru.talneren.superdom.domain.interactor.CustomerInteractorImpl;
import ru.talneren.superdom.domain.interactor.PosterCategoryInteractorImpl;
import ru.talneren.superdom.domain.interactor.boundary.CustomerInteractor;
import ru.talneren.superdom.domain.interactor.boundary.PosterCategoryInteractor;

/** The poster and customer screens' data: their repositories and interactors, all unscoped. */
@Module
public class PosterCustomerModule {

    @Provides
    public PosterRepository providePosterRepository(ApiErrorHandler apiErrorHandler, Retrofit retrofit) {
        // The service is created inside this provider rather than injected, so every repository
        // gets a fresh Retrofit proxy.
        return new PosterRepository(apiErrorHandler, retrofit.create(PosterService.class));
    }

    @Provides
    public PosterCategoryInteractor providePosterCategoryInteractor(PosterRepository repository) {
        return new PosterCategoryInteractorImpl(repository);
    }

    @Provides
    public CustomerInteractor provideCustomerInteractor(ApiErrorHandler apiErrorHandler, Retrofit retrofit) {
        // The customer repository and its service are built inline for this interactor alone, so
        // each CustomerInteractor owns its own chain.
        return new CustomerInteractorImpl(new CustomerRepository(apiErrorHandler, retrofit.create(CustomerService.class)));
    }
}
