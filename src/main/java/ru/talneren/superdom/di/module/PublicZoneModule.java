/*
 * Provides the public zone's API service and upload service, each created once per component from
 * the shared Retrofit. It also provides the repository that combines them with the API error
 * handler.
 */
package ru.talneren.superdom.di.module;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.PublicZoneRepositoryImpl;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.data.http.service.PublicZoneService;
import ru.talneren.superdom.data.http.service.UploadFileService;

/** The public zone's services, on the shared Retrofit, and its repository. */
@Module
public class PublicZoneModule {

    @Singleton
    @Provides
    PublicZoneService providePublicZoneService(Retrofit retrofit) {
        return retrofit.create(PublicZoneService.class);
    }

    /**
     * Uploads go through their own service interface, but it comes from the same Retrofit instance
     * as the API service.
     */
    @Singleton
    @Provides
    UploadFileService provideUploadFileService(Retrofit retrofit) {
        return retrofit.create(UploadFileService.class);
    }

    /**
     * Unscoped: every injection gets a new repository, while the two services underneath are
     * shared.
     */
    @Provides
    PublicZoneRepository providePublicZoneRepository(ApiErrorHandler apiErrorHandler,
                                                     PublicZoneService publicZoneService,
                                                     UploadFileService uploadFileService) {
        return new PublicZoneRepositoryImpl(apiErrorHandler, publicZoneService, uploadFileService);
    }
}
