/*
 * Fills an already-built EventsPresenter's interactor and router fields from two Dagger providers:
 * injectMembers reads both providers on each call, while the static setters let callers pass
 * values directly.
 */
package ru.talneren.superdom.construction.events.presentation.presenter;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talneren.superdom.construction.events.domain.interactor.boundary.EventsInteractor;

public final class EventsPresenter_MembersInjector implements MembersInjector<EventsPresenter> {
  private final Provider<EventsInteractor> interactorProvider;

  private final Provider<Router> routerProvider;

  public EventsPresenter_MembersInjector(Provider<EventsInteractor> interactorProvider,
      Provider<Router> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<EventsPresenter> create(
      Provider<EventsInteractor> interactorProvider, Provider<Router> routerProvider) {
    return new EventsPresenter_MembersInjector(interactorProvider, routerProvider);
  }

  @Override
  public void injectMembers(EventsPresenter instance) {
    // Each injection calls get() once on each provider and sets the interactor before the router.
    injectInteractor(instance, interactorProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectInteractor(EventsPresenter instance, EventsInteractor interactor) {
    // Assigns the field directly, so this compiles only while the field stays visible from this
    // package.
    instance.interactor = interactor;
  }

  public static void injectRouter(EventsPresenter instance, Router router) {
    instance.router = router;
  }
}
