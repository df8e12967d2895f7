/*
 * Builds the resident zone's chains, where each Retrofit service is wrapped by a repository with
 * the API error handler and then handed to an interactor. All of them use the default Retrofit
 * except parking, which takes the one named "retrofit_parking". Services are created inside each
 * provider, so every injection also gets new service proxies.
 */
package ru.talneren.superdom.di.module;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.LoyaltyProgramRepositoryImpl;
import ru.talneren.superdom.data.http.repository.MainPlacementRepositoryImpl;
import ru.talneren.superdom.data.http.repository.ParkingRepositoryImpl;
import ru.talneren.superdom.data.http.repository.ServiceRepositoryImpl;
import ru.talneren.superdom.data.http.repository.boundary.LoyaltyProgramRepository;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.data.http.service.LoyaltyProgramPzService;
import ru.talneren.superdom.data.http.service.LoyaltyProgramService;
import ru.talneren.superdom.data.http.service.MainPlacementService;
import ru.talneren.superdom.data.http.service.ParkingService;
import ru.talneren.superdom.data.http.service.ServiceDetailsService;
import ru.talneren.superdom.domain.interactor.OrdersInteractorImpl;
import ru.talneren.superdom.domain.interactor.ParkingInteractorImpl;
import ru.talneren.superdom.domain.interactor.ServiceDetailsInteractorImpl;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ParkingInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;

/**
 * The resident (LK) zone's repositories and interactors. Nothing is scoped: an interactor holds
 * one caller's state, and the loyalty repository picks its zone when it is made.
 */
@Module
public class ResidentModule {

    @Provides
    public MainPlacementRepository provideMainPlacementRepository(ApiErrorHandler apiErrorHandler, Retrofit retrofit) {
        // MainPlacementRepository is provided on its own, so the orders interactor and any other
        // consumer each get a separate instance.
        return new MainPlacementRepositoryImpl(apiErrorHandler, retrofit.create(MainPlacementService.class));
    }

    @Provides
    public OrdersInteractor provideOrdersInteractor(MainPlacementRepository repository) {
        // The repository comes from the provider above, so each orders interactor has its own.
        return new OrdersInteractorImpl(repository);
    }

    @Provides
    public ServiceDetailsInteractor provideServiceDetailsInteractor(ApiErrorHandler apiErrorHandler, Retrofit retrofit) {
        // The service repository is built inline and belongs only to this interactor.
        return new ServiceDetailsInteractorImpl(
                new ServiceRepositoryImpl(apiErrorHandler, retrofit.create(ServiceDetailsService.class)));
    }

    /** One repository serves the places and the cars, on the parking client. */
    @Provides
    public ParkingInteractor provideParkingInteractor(ApiErrorHandler apiErrorHandler,
                                                      @Named("retrofit_parking") Retrofit retrofit) {
        // A different base client from the other providers: the parking service is created on the
        // Retrofit named "retrofit_parking".
        ParkingRepositoryImpl repository = new ParkingRepositoryImpl(apiErrorHandler, retrofit.create(ParkingService.class));
        // The same object fills both repository parameters. Both roles therefore share one service
        // and one error handler.
        return new ParkingInteractorImpl(repository, repository);
    }

    @Provides
    public LoyaltyProgramRepository provideLoyaltyProgramRepository(ApiErrorHandler apiErrorHandler, Retrofit retrofit, User user) {
        // Two services from the same Retrofit, one per zone, together with the User injected at
        // this moment. Because nothing is scoped, a repository made later gets whatever User the
        // application holds then.
        return new LoyaltyProgramRepositoryImpl(apiErrorHandler, retrofit.create(LoyaltyProgramService.class),
                retrofit.create(LoyaltyProgramPzService.class), user);
    }
}
