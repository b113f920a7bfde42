/*
 * Builds an AuthViewModel in two steps: four dependencies, a GetStartFlowUseCase,
 * AuthRepositories, a SyncManager and BaseEndPoints, go to its constructor, then the same
 * seven-field block used by ScreenPresenterFactory and UserPresenterFactory fills its public
 * fields. All twelve providers sit in final fields and none is asked for a value until get() runs,
 * so building the factory constructs nothing.
 */
package app.feature.user;

import analytics.ScreenEventLogger;
import api.BaseEndPoints;
import api.NetworkStatusProvider;
import app.auth.session.AuthRepositories;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.presenter.GetStartFlowUseCase;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import app.provider.cache.SyncManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserScreenFactory implements Factory<AuthViewModel> {
  public final Provider<GetStartFlowUseCase> getStartFlowUseCaseProvider;

  public final Provider<AuthRepositories> authRepositoriesProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<BaseEndPoints> baseEndPointsProvider;

  public final Provider<NetworkStatusProvider> networkStatusProviderProvider;

  public final Provider<SelectionJsonConfig> selectionJsonConfigProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<ScreenEventLogger> screenEventLoggerProvider;

  /**
   * Kept apart from resultRouterProvider; the two feed different fields of the view model.
   */
  public final Provider<d.b.a.b<ResultRouter>> routerObservableProvider;

  public final Provider<BlockScreenFactory> blockScreenFactoryProvider;

  public final Provider<PermissionObserver> permissionObserverProvider;

  public final Provider<ResultRouter> resultRouterProvider;

  public UserScreenFactory(Provider<GetStartFlowUseCase> getStartFlowUseCaseProvider,
      Provider<AuthRepositories> authRepositoriesProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<BaseEndPoints> baseEndPointsProvider,
      Provider<NetworkStatusProvider> networkStatusProviderProvider,
      Provider<SelectionJsonConfig> selectionJsonConfigProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<ScreenEventLogger> screenEventLoggerProvider,
      Provider<d.b.a.b<ResultRouter>> routerObservableProvider,
      Provider<BlockScreenFactory> blockScreenFactoryProvider,
      Provider<PermissionObserver> permissionObserverProvider,
      Provider<ResultRouter> resultRouterProvider) {
    this.getStartFlowUseCaseProvider = getStartFlowUseCaseProvider;
    this.authRepositoriesProvider = authRepositoriesProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseEndPointsProvider = baseEndPointsProvider;
    this.networkStatusProviderProvider = networkStatusProviderProvider;
    this.selectionJsonConfigProvider = selectionJsonConfigProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.screenEventLoggerProvider = screenEventLoggerProvider;
    this.routerObservableProvider = routerObservableProvider;
    this.blockScreenFactoryProvider = blockScreenFactoryProvider;
    this.permissionObserverProvider = permissionObserverProvider;
    this.resultRouterProvider = resultRouterProvider;
  }

  @Override
  public AuthViewModel get() {
    // Constructor arguments are resolved left to right before the object exists; if any of them
    // fails, no AuthViewModel is created and the field providers are never asked.
    AuthViewModel instance = new AuthViewModel(getStartFlowUseCaseProvider.get(), authRepositoriesProvider.get(), syncManagerProvider.get(), baseEndPointsProvider.get());
    // From here the object exists but is only partly set up: its constructor could not have seen
    // networkStatusProvider, analytics or any other field assigned below, as they were still null.
    instance.networkStatusProvider = networkStatusProviderProvider.get();
    // the serializer is resolved but not kept
    selectionJsonConfigProvider.get();
    instance.resourcesProvider = resourcesProviderProvider.get();
    instance.analytics = screenEventLoggerProvider.get();
    instance.routerObservable = routerObservableProvider.get();
    instance.blockScreenFactory = blockScreenFactoryProvider.get();
    instance.permissionObserver = permissionObserverProvider.get();
    instance.resultRouter = resultRouterProvider.get();
    // Each call hands back a distinct view model; whether its dependencies are shared with other
    // instances depends on the scopes of the twelve providers.
    return instance;
  }
}
