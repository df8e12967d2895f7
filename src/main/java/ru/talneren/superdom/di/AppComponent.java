package ru.talneren.superdom.di;

import javax.inject.Singleton;

import dagger.Component;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.di.module.PublicZoneModule;
import ru.talneren.superdom.di.module.RetrofitSetupModule;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;

@Singleton
@Component(modules = {AppModule.class, RetrofitSetupModule.class, PublicZoneModule.class})
public interface AppComponent {
    void inject(PublicZoneActivity activity);

    void inject(MainActivity activity);

    PublicZoneRepository publicZoneRepository();
}
