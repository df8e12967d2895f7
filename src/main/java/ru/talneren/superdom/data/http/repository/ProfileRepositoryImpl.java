/*
 * Implements ProfileRepository by forwarding each call to ProfileService and applying
 * BaseRemoteRepository's transformers. The profile and the two token calls use apiCompose. The two
 * avatar changes return no body and use apiComposeCompletable.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Completable;
import io.reactivex.Single;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.AvatarRequestData;
import ru.talneren.superdom.data.http.model.response.data.ProfileData;
import ru.talneren.superdom.data.http.model.response.data.TokenData;
import ru.talneren.superdom.data.http.repository.boundary.ProfileRepository;
import ru.talneren.superdom.data.http.service.ProfileService;

public class ProfileRepositoryImpl extends BaseRemoteRepository implements ProfileRepository {
    private final ProfileService profileService;

    public ProfileRepositoryImpl(ApiErrorHandler apiErrorHandler, ProfileService profileService) {
        super(apiErrorHandler);
        this.profileService = profileService;
    }

    @Override
    public Single<BaseResponse<ProfileData>> getProfile() {
        return profileService.getProfile().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<TokenData>> bootstrap() {
        // Both this and login answer with TokenData, each filling a different one of its two
        // fields.
        return profileService.bootstrap().compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<TokenData>> login() {
        return profileService.login().compose(apiCompose());
    }

    @Override
    public Completable setAvatar(String url) {
        // Wraps the url in AvatarRequestData so it is sent as the request body; deleteAvatar takes
        // no argument and sends no body.
        return profileService.setAvatar(new AvatarRequestData(url)).compose(apiComposeCompletable());
    }

    @Override
    public Completable deleteAvatar() {
        return profileService.deleteAvatar().compose(apiComposeCompletable());
    }
}
