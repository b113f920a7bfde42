/*
 * Builds an OptimizationScreenFactory with its no-argument constructor, then fills seven of its
 * public fields from providers. These are the same fields, set in the same order, that
 * FeatureFactory and ScreenFactory fill after constructing their own objects. The factory keeps
 * only its eight providers, set once in its constructor, and calls each of them on every get()
 * call. Because the values arrive by field assignment, the new object holds none of them until
 * get() has set them.
 */
package app.di.factory;

import analytics.ScreenEventLogger;

import api.NetworkStatusProvider;

import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentFactory implements Factory {
    public final Provider<NetworkStatusProvider> networkStatusProvider;
    public final Provider<SelectionJsonConfig> selectionJsonConfig;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<ScreenEventLogger> screenEventLogger;
    public final Provider<d.b.a.b<ResultRouter>> resultRouterObservable;
    public final Provider<BlockScreenFactory> blockScreenFactory;
    public final Provider<PermissionObserver> permissionObserver;
    public final Provider<ResultRouter> resultRouter;

    public ComponentFactory(Provider<NetworkStatusProvider> networkStatusProvider, Provider<SelectionJsonConfig> selectionJsonConfig, Provider<ResourcesProvider> resourcesProvider, Provider<ScreenEventLogger> screenEventLogger, Provider<d.b.a.b<ResultRouter>> resultRouterObservable, Provider<BlockScreenFactory> blockScreenFactory, Provider<PermissionObserver> permissionObserver, Provider<ResultRouter> resultRouter) {
        this.networkStatusProvider = networkStatusProvider;
        this.selectionJsonConfig = selectionJsonConfig;
        this.resourcesProvider = resourcesProvider;
        this.screenEventLogger = screenEventLogger;
        this.resultRouterObservable = resultRouterObservable;
        this.blockScreenFactory = blockScreenFactory;
        this.permissionObserver = permissionObserver;
        this.resultRouter = resultRouter;
    }

    @Override
    public Object get() {
        OptimizationScreenFactory optimizationScreenFactory = new OptimizationScreenFactory();
        // Fields are assigned one at a time after construction, so code in the
        // OptimizationScreenFactory constructor cannot use any of them.
        optimizationScreenFactory.networkStatusProvider = this.networkStatusProvider.get();
        // provided, but the value is not kept
        this.selectionJsonConfig.get();
        optimizationScreenFactory.resourcesProvider = this.resourcesProvider.get();
        optimizationScreenFactory.screenEventLogger = this.screenEventLogger.get();
        optimizationScreenFactory.resultRouterObservable = this.resultRouterObservable.get();
        optimizationScreenFactory.blockScreenFactory = this.blockScreenFactory.get();
        optimizationScreenFactory.permissionObserver = this.permissionObserver.get();
        optimizationScreenFactory.resultRouter = this.resultRouter.get();
        // A new object is returned on each call and nothing is cached between calls.
        return optimizationScreenFactory;
    }
}
