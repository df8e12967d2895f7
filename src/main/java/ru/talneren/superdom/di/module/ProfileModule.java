/*
 * Provides the profile service, created once per component from the shared Retrofit, and wraps it
 * in a repository that uses the API error handler.
 */
package ru.talneren.superdom.di.module;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.ProfileRepositoryImpl;
import ru.talneren.superdom.data.http.repository.boundary.ProfileRepository;
import ru.talneren.superdom.data.http.service.ProfileService;

/** The public-zone profile's service, on the shared Retrofit, and its repository. */
@Module
public class ProfileModule {

    @Singleton
    @Provides
    ProfileService provideProfileService(Retrofit retrofit) {
        return retrofit.create(ProfileService.class);
    }

    /**
     * Unscoped: each injection builds a new ProfileRepositoryImpl over the same service.
     */
    @Provides
    ProfileRepository provideProfileRepository(ApiErrorHandler apiErrorHandler, ProfileService profileService) {
        return new ProfileRepositoryImpl(apiErrorHandler, profileService);
    }
}
