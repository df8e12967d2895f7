package ru.talneren.superdom.core;

import android.content.Context;

import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.di.AppComponent;
import ru.talneren.superdom.di.AppModule;
import ru.talneren.superdom.di.DaggerAppComponent;

/**
 * Application state: the static instance, the signed-in User and the Dagger component that the
 * presenters inject themselves from.
 */
public class MyApplication extends UserApplication {

    private static MyApplication instance;
    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appUser = new User();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isNightModeEnabled() {
        return appUser.isNightMode();
    }

    public String getCustomerExtId() {
        return appUser.getCustomerExtId();
    }
}
