package ru.talneren.superdom.di;

import javax.inject.Singleton;

import dagger.Component;
import ru.talneren.superdom.di.module.RetrofitSetupModule;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;

@Singleton
@Component(modules = {AppModule.class, RetrofitSetupModule.class})
public interface AppComponent {
    void inject(PublicZoneActivity activity);

    void inject(MainActivity activity);
}
