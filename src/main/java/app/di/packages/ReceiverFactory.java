/*
 * Dagger factory for ChooseForShareViewModel that combines constructor injection with field
 * injection. Only the PackageInfoSource goes through the constructor. The other dependencies are
 * fetched from their providers and written into the new object's fields one by one before it is
 * returned. Each get() builds a separate view model.
 */
package app.di.packages;

import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionObserver;
import api.NetworkStatusProvider;
import app.shared.rx.Observable;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiverFactory implements Factory<ChooseForShareViewModel> {
  public final Provider<PackageInfoSource> packageInfoSource;

  public final Provider<NetworkStatusProvider> client;

  public final Provider<SelectionJsonConfig> options;

  public final Provider<ResourcesProvider> logger;

  public final Provider<ScreenEventLogger> screenEventLogger;

  public final Provider<Observable<ResultRouter>> routerObservable;

  public final Provider<BlockScreenFactory> blockScreenFactory;

  public final Provider<PermissionObserver> permissionObserver;

  public final Provider<ResultRouter> resultRouter;

  /**
   * Takes nine providers and only stores them; no provider is invoked until get() runs.
   */
  public ReceiverFactory(Provider<PackageInfoSource> packageInfoSource,
      Provider<NetworkStatusProvider> client, Provider<SelectionJsonConfig> options,
      Provider<ResourcesProvider> logger, Provider<ScreenEventLogger> screenEventLogger,
      Provider<Observable<ResultRouter>> routerObservable, Provider<BlockScreenFactory> blockScreenFactory,
      Provider<PermissionObserver> permissionObserver, Provider<ResultRouter> resultRouter) {
    this.packageInfoSource = packageInfoSource;
    this.client = client;
    this.options = options;
    this.logger = logger;
    this.screenEventLogger = screenEventLogger;
    this.routerObservable = routerObservable;
    this.blockScreenFactory = blockScreenFactory;
    this.permissionObserver = permissionObserver;
    this.resultRouter = resultRouter;
  }

  @Override
  public ChooseForShareViewModel get() {
    // The fields below are set only after the constructor returns, so the view model's
    // constructor, and anything it calls, sees them unset.
    ChooseForShareViewModel ret = new ChooseForShareViewModel(packageInfoSource.get());
    ret.networkStatusProvider = client.get();
    // Provided but not stored on the view model.
    options.get();
    ret.resourcesProvider = logger.get();
    ret.screenEventLogger = screenEventLogger.get();
    ret.routerObservable = routerObservable.get();
    ret.blockScreenFactory = blockScreenFactory.get();
    ret.permissionObserver = permissionObserver.get();
    ret.resultRouter = resultRouter.get();
    return ret;
  }
}
