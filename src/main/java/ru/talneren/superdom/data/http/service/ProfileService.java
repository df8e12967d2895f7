/*
 * Retrofit interface under the publiczone path. It reads the profile by GET and makes two POSTs
 * without bodies that answer with TokenData. The avatar is set by a POST with AvatarRequestData
 * and removed by a DELETE at the same path.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.AvatarRequestData;
import ru.talneren.superdom.data.http.model.response.data.ProfileData;
import ru.talneren.superdom.data.http.model.response.data.TokenData;

/** The public-zone profile, its avatar and the sessions: bootstrap (unauthorized) and sign-in. */
public interface ProfileService {

    @GET("publiczone/profile")
    Single<BaseResponse<ProfileData>> getProfile();

    @POST("publiczone/bootstrap")
    Single<BaseResponse<TokenData>> bootstrap();

    @POST("publiczone/login")
    Single<BaseResponse<TokenData>> login();

    /**
     * Returns a Completable, so no response body is parsed.
     */
    @POST("publiczone/profile/avatar")
    Completable setAvatar(@Body AvatarRequestData body);

    @DELETE("publiczone/profile/avatar")
    Completable deleteAvatar();
}
