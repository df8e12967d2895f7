/*
 * Builds, through Dagger, two HTTP stacks that differ mainly in the headers an interceptor puts on
 * every request. The main stack is app-scoped: the authorization interceptor feeds an OkHttpClient
 * that also logs, that client feeds a Retrofit, and that Retrofit feeds ApiErrorHandler. The
 * parking stack repeats the chain under qualifier names but is unscoped, so each injection builds
 * a fresh interceptor, client and Retrofit. Both Retrofits come from createRetrofit, so they share
 * the base URL, Gson setup and RxJava2 call adapters.
 */
package ru.talneren.superdom.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.talneren.superdom.BuildConfig;
import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;

@Module
public class RetrofitSetupModule {

    @Singleton
    @Provides
    public ApiErrorHandler provideApiErrorHandler(MyApplication application, Retrofit retrofit) {
        return new ApiErrorHandler(application, retrofit);
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return createRetrofit(okHttpClient);
    }

    /**
     * Shared by both Retrofit providers; only the OkHttpClient passed in differs between them.
     */
    private Retrofit createRetrofit(OkHttpClient okHttpClient) {
        // serializeNulls writes null fields as JSON null instead of dropping them, so a body whose
        // only field x is null goes out as {"x":null}, not {}.
        Gson gson = new GsonBuilder().serializeNulls().create();
        GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

        return new Retrofit.Builder().baseUrl(API.getBaseUrl())
                .addConverterFactory(gsonFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Singleton
    @Provides
    public OkHttpClient provideOkHttpClient(@Named("interceptor_authorization") Interceptor interceptorAuthorization) {
        // OkHttp runs application interceptors in the order they are added, so the logger added
        // below sees the request after the authorization headers are on it; the connect timeout
        // stays at OkHttp's default.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptorAuthorization)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies for every call, so only a debug build logs.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Keep tokens out of the log
        loggingInterceptor.redactHeader("Authorization");
        // The authorization interceptor may add this header for a signed-out user, so it is
        // redacted along with Authorization.
        loggingInterceptor.redactHeader("unauthorizedToken");
        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    @Singleton
    @Provides
    @Named("interceptor_authorization")
    public Interceptor provideInterceptorAuthorization(MyApplication context, User user) {
        // Runs once per request and calls the injected User's getters each time, so whatever
        // token, place or building they return at call time is sent, with no client rebuild.
        return chain -> {
            String theme = MyApplication.getInstance().isNightModeEnabled() ? "dark" : "light";
            Request.Builder builder = chain.request().newBuilder();
            // Uses the device's default zone ID, for example "Europe/Moscow".
            builder.addHeader("TimeZone", TimeZone.getDefault().getID());
            // addHeader appends rather than replaces, so a header of the same name already on the
            // incoming request is sent twice.
            builder.addHeader("AppName", context.getResources().getString(R.string.app_key));
            builder.addHeader("AppVersion", BuildConfig.VERSION_NAME);
            builder.addHeader("AppTheme", theme);
            builder.addHeader("placeId", user.getCurrentPlace());
            if (user.getToken().isEmpty() || user.getToken() == null) {
                builder.addHeader("unauthorizedToken", user.getUnAuthorizedToken());
            }
            builder.addHeader("buildingId", user.getCurrentBuilding());
            builder.addHeader("Authorization", user.getToken());

            return chain.proceed(builder.build());
        };
    }

    @Provides
    @Named("retrofit_parking")
    public Retrofit provideRetrofitForParking(@Named("okhttp_parking") OkHttpClient okHttpClient) {
        return createRetrofit(okHttpClient);
    }

    /**
     * Unlike the main client, this one has no logging interceptor, so parking traffic is not
     * logged even in debug builds.
     */
    @Provides
    @Named("okhttp_parking")
    public OkHttpClient provideOkHttpClientForParking(@Named("interceptor_authorization_parking") Interceptor interceptorAuthorization) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptorAuthorization)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Named("interceptor_authorization_parking")
    public Interceptor provideInterceptorAuthorizationForParking(MyApplication context, User user) {
        // Sends the same time zone, app name, version and theme headers as the main interceptor,
        // then customerExtId and Authorization; placeId, buildingId and unauthorizedToken are not
        // sent.
        return chain -> {
            String theme = MyApplication.getInstance().isNightModeEnabled() ? "dark" : "light";
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("TimeZone", TimeZone.getDefault().getID());
            builder.addHeader("AppName", context.getResources().getString(R.string.app_key));
            builder.addHeader("AppVersion", BuildConfig.VERSION_NAME);
            builder.addHeader("AppTheme", theme);
            builder.addHeader("customerExtId", context.getCustomerExtId());
            builder.addHeader("Authorization", user.getToken());

            return chain.proceed(builder.build());
        };
    }
}
