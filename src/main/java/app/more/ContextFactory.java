/*
 * Produces a MoreFragment by calling its empty constructor and then assigning seven injected
 * fields: network status, resources, analytics logger, router observable, block screen factory,
 * permission observer and result router. The constructor stores the sources, and they are read
 * only inside get(), one after another in the order of the assignments below. As a result, each
 * call yields a separately built fragment.
 */
package app.more;

import app.common.rx.Observable;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionObserver;
import api.NetworkStatusProvider;

public final class ContextFactory implements q0.a.c {
  public final u0.a.a<NetworkStatusProvider> networkStatus;
  public final u0.a.a<SelectionJsonConfig> selectionJsonConfig;
  public final u0.a.a<ResourcesProvider> resources;
  public final u0.a.a<ScreenEventLogger> analytics;
  public final u0.a.a<Observable<ResultRouter>> routerObservable;
  public final u0.a.a<BlockScreenFactory> blockScreenFactory;
  public final u0.a.a<PermissionObserver> permissionObserver;
  public final u0.a.a<ResultRouter> router;

  public ContextFactory(u0.a.a<NetworkStatusProvider> networkStatus,
      u0.a.a<SelectionJsonConfig> selectionJsonConfig, u0.a.a<ResourcesProvider> resources,
      u0.a.a<ScreenEventLogger> analytics, u0.a.a<Observable<ResultRouter>> routerObservable,
      u0.a.a<BlockScreenFactory> blockScreenFactory, u0.a.a<PermissionObserver> permissionObserver,
      u0.a.a<ResultRouter> router) {
    this.networkStatus = networkStatus;
    this.selectionJsonConfig = selectionJsonConfig;
    this.resources = resources;
    this.analytics = analytics;
    this.routerObservable = routerObservable;
    this.blockScreenFactory = blockScreenFactory;
    this.permissionObserver = permissionObserver;
    this.router = router;
  }

  @Override
  public Object get() {
    // With no constructor arguments, the fragment's own construction code cannot rely on any of
    // the fields assigned next.
    MoreFragment fragment = new MoreFragment();
    fragment.networkStatusProvider = networkStatus.get();
    // obtained but not assigned to any field
    SelectionJsonConfig config = selectionJsonConfig.get();
    // Each remaining source is asked exactly once per call, in the order written here.
    fragment.resourcesProvider = resources.get();
    fragment.analytics = analytics.get();
    fragment.routerObservable = routerObservable.get();
    fragment.blockScreenFactory = blockScreenFactory.get();
    fragment.permissionObserver = permissionObserver.get();
    fragment.router = router.get();
    // The fragment leaves this method only once all seven fields have been assigned.
    return fragment;
  }
}
