/*
 * Declares the Dagger component that builds the app's object graph from the listed modules and
 * serves it in two ways. Its inject methods fill the @Inject members of activities, fragments and
 * presenters, and its provision methods hand out single objects such as Retrofit instances,
 * repositories, interactors and the Cicerone router. Being @Singleton, it creates bindings scoped
 * that way once and shares them with everything drawn from the same component instance. Callers
 * must keep one built instance and reach it from each injection point, since a second instance
 * would build its own singletons.
 */
package ru.talneren.superdom.di;

import javax.inject.Named;
import javax.inject.Singleton;

import com.github.terrakok.cicerone.Router;

import dagger.Component;
import retrofit2.Retrofit;
import ru.talneren.superdom.construction.events.presentation.presenter.EventsPresenter;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.LoyaltyProgramRepository;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.di.module.ConstructionModule;
import ru.talneren.superdom.di.module.PosterCustomerModule;
import ru.talneren.superdom.di.module.ResidentModule;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.di.module.PublicZoneModule;
import ru.talneren.superdom.di.module.ProfileModule;
import ru.talneren.superdom.data.http.repository.boundary.ProfileRepository;
import ru.talneren.superdom.presentation.presenter.PublicZoneProfilePresenter;
import ru.talneren.superdom.di.module.AcceptanceModule;
import ru.talneren.superdom.di.module.RetrofitSetupModule;
import ru.talneren.superdom.domain.interactor.boundary.ConstructionInteractor;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ParkingInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;
import ru.talneren.superdom.presentation.activity.CustomerActivity;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;
import ru.talneren.superdom.presentation.fragment.poster.PosterFiltersFragment;
import ru.talneren.superdom.presentation.fragment.poster.card.PosterCardFragment;
import ru.talneren.superdom.presentation.presenter.AcceptanceDefectsPresenter;
import ru.talneren.superdom.presentation.presenter.AcceptanceListPresenter;
import ru.talneren.superdom.presentation.presenter.AcceptanceRecordPresenter;
import ru.talneren.superdom.presentation.presenter.AcceptanceStatusPresenter;
import ru.talneren.superdom.presentation.presenter.CancelAcceptancePresenter;
import ru.talneren.superdom.presentation.presenter.CancelBookingPresenter;
import ru.talneren.superdom.presentation.presenter.CustomerPresenter;
import ru.talneren.superdom.presentation.presenter.PosterCategoryPresenter;

@Singleton
@Component(modules = {AppModule.class, RetrofitSetupModule.class, ResidentModule.class, PublicZoneModule.class,
        AcceptanceModule.class, ProfileModule.class, PosterCustomerModule.class,
        ConstructionModule.class})
public interface AppComponent {
    // Dagger picks the overload by the argument's static type and injects only the members that
    // type declares, so a subclass passed here gets none of its own fields filled.
    void inject(PublicZoneActivity activity);

    void inject(MainActivity activity);

    // Presenters get member injection too, so their @Inject fields stay null until the matching
    // inject call has run.
    void inject(AcceptanceListPresenter presenter);

    void inject(AcceptanceStatusPresenter presenter);

    void inject(AcceptanceRecordPresenter presenter);

    void inject(AcceptanceDefectsPresenter presenter);

    void inject(CancelAcceptancePresenter presenter);

    void inject(CancelBookingPresenter presenter);

    void inject(PosterCardFragment fragment);

    void inject(CustomerActivity activity);

    void inject(CustomerPresenter presenter);

    void inject(PosterCategoryPresenter presenter);

    void inject(PosterFiltersFragment fragment);

    void inject(EventsPresenter presenter);

    // The HTTP stack and the resident data layer, as the tests take them.
    Retrofit retrofit();

    // The qualifier selects a separate Retrofit binding, so this one and the unqualified retrofit
    // can be configured differently.
    @Named("retrofit_parking")
    Retrofit parkingRetrofit();

    ApiErrorHandler apiErrorHandler();

    MainPlacementRepository mainPlacementRepository();

    LoyaltyProgramRepository loyaltyProgramRepository();

    OrdersInteractor ordersInteractor();

    ServiceDetailsInteractor serviceDetailsInteractor();

    ParkingInteractor parkingInteractor();
    PublicZoneRepository publicZoneRepository();

    void inject(PublicZoneProfilePresenter presenter);

    ProfileRepository profileRepository();

    // The construction screens' presenters take these themselves.
    ConstructionInteractor constructionInteractor();

    // Returns the Router the modules bind; screens that take it from the same component share one
    // instance only if that binding is scoped.
    Router router();
}
