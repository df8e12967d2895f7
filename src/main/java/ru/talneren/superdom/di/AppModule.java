/*
 * Supplies application-wide objects to Dagger: the MyApplication passed in when the module is
 * built, that application's User, and a Router and NavigatorHolder. The Router and holder both
 * come from the one Cicerone this module holds, so commands sent through any injected Router reach
 * whichever navigator is set on the holder at the time.
 */
package ru.talneren.superdom.di;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;

/** The application, its User and the one Cicerone that every host activity navigates with. */
@Module
public class AppModule {

    private final MyApplication application;
    private final Cicerone<Router> cicerone = Cicerone.create();

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    MyApplication provideApplication() {
        return application;
    }

    @Provides
    User provideUser() {
        // Unscoped: each injection asks the application again, so it gets the User the application
        // holds at that moment.
        return application.getUser();
    }

    @Provides
    Router provideRouter() {
        return cicerone.getRouter();
    }

    @Provides
    NavigatorHolder provideNavigatorHolder() {
        return cicerone.getNavigatorHolder();
    }
}
