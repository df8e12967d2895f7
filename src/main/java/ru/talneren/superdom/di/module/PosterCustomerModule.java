package ru.talneren.superdom.di.module;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.PosterRepository;
import ru.talneren.superdom.data.http.service.PosterService;

/** The poster and customer screens' data: their repositories and interactors, all unscoped. */
@Module
public class PosterCustomerModule {

    @Provides
    public PosterRepository providePosterRepository(ApiErrorHandler apiErrorHandler, Retrofit retrofit) {
        return new PosterRepository(apiErrorHandler, retrofit.create(PosterService.class));
    }
}
