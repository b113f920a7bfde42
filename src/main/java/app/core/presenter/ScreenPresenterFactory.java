/*
 * Builds a ContentProgressContainer in two phases: the ContactsCopyViewModel goes to its
 * constructor, then seven more dependencies are written straight into its public fields.
 * UserPresenterFactory and UserScreenFactory apply the same field block, so all three give network
 * status, resources, analytics, router observable, block screen factory, permission observer and
 * result router in one fixed order.
 */
package app.core.presenter;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<ContentProgressContainer> {
  public final Provider<ContactsCopyViewModel> contactsCopyViewModelProvider;

  public final Provider<NetworkStatusProvider> networkStatusProviderProvider;

  public final Provider<SelectionJsonConfig> selectionJsonConfigProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<ScreenEventLogger> screenEventLoggerProvider;

  /**
   * The router observable and the plain ResultRouter come from separate providers and go into
   * separate fields, routerObservable and resultRouter.
   */
  public final Provider<d.b.a.b<ResultRouter>> routerObservableProvider;

  public final Provider<BlockScreenFactory> blockScreenFactoryProvider;

  public final Provider<PermissionObserver> permissionObserverProvider;

  public final Provider<ResultRouter> resultRouterProvider;

  public ScreenPresenterFactory(Provider<ContactsCopyViewModel> contactsCopyViewModelProvider,
      Provider<NetworkStatusProvider> networkStatusProviderProvider,
      Provider<SelectionJsonConfig> selectionJsonConfigProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<ScreenEventLogger> screenEventLoggerProvider,
      Provider<d.b.a.b<ResultRouter>> routerObservableProvider,
      Provider<BlockScreenFactory> blockScreenFactoryProvider,
      Provider<PermissionObserver> permissionObserverProvider,
      Provider<ResultRouter> resultRouterProvider) {
    this.contactsCopyViewModelProvider = contactsCopyViewModelProvider;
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
  public ContentProgressContainer get() {
    // Construction must come first because the field assignments need an instance; any field read
    // inside the constructor would still see null.
    ContentProgressContainer instance = new ContentProgressContainer(contactsCopyViewModelProvider.get());
    instance.networkStatusProvider = networkStatusProviderProvider.get();
    // the serializer is resolved but not kept
    selectionJsonConfigProvider.get();
    instance.resourcesProvider = resourcesProviderProvider.get();
    instance.analytics = screenEventLoggerProvider.get();
    instance.routerObservable = routerObservableProvider.get();
    instance.blockScreenFactory = blockScreenFactoryProvider.get();
    instance.permissionObserver = permissionObserverProvider.get();
    instance.resultRouter = resultRouterProvider.get();
    // Each call returns a new container with freshly resolved dependencies; the factory keeps no
    // instance of its own.
    return instance;
  }
}
