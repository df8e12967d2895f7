/*
 * Declares the profile calls: reading the profile, two token calls that both answer with
 * TokenData, and setting or clearing the avatar, which complete without a body.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Completable;
import io.reactivex.Single;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.ProfileData;
import ru.talneren.superdom.data.http.model.response.data.TokenData;

/** The public-zone profile and sessions; calls run on the io scheduler and fail with BaseError. */
public interface ProfileRepository {

    Single<BaseResponse<ProfileData>> getProfile();

    Single<BaseResponse<TokenData>> bootstrap();

    Single<BaseResponse<TokenData>> login();

    Completable setAvatar(String url);

    Completable deleteAvatar();
}
