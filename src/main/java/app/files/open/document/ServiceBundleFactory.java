/*
 * Assembles a ChooseForOpenViewModel. get() constructs it from the use case and the
 * SchedulersConfig, then fills seven public fields from the remaining stored u0.a.a sources in a
 * fixed top-to-bottom order. The ChooseForOpenUseCase it takes is the type that
 * PackageManagerFactory.get() builds. Each call yields a new view model with return type Object,
 * so callers must cast it.
 */
package app.files.open.document;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.di.providers.SchedulersConfig;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;

public final class ServiceBundleFactory implements q0.a.c {

    /**
     * Field names do not match their types: configProvider supplies the use case and hostProvider
     * the SchedulersConfig, so go by the generic type when rewiring.
     */
    public final u0.a.a<ChooseForOpenUseCase> configProvider;
    public final u0.a.a<SchedulersConfig> hostProvider;
    public final u0.a.a<NetworkStatusProvider> clientProvider;
    public final u0.a.a<SelectionJsonConfig> sessionProvider;
    public final u0.a.a<ResourcesProvider> stateProvider;
    public final u0.a.a<ScreenEventLogger> resourceProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> busProvider;
    public final u0.a.a<BlockScreenFactory> cacheProvider;
    public final u0.a.a<PermissionObserver> sinkProvider;
    public final u0.a.a<ResultRouter> eventProvider;

    /**
     * The generic argument types all differ, so passing the sources in the wrong order fails to
     * compile. They are stored without checks, so a null one only surfaces as a
     * NullPointerException inside get().
     */
    public ServiceBundleFactory(u0.a.a<ChooseForOpenUseCase> configProvider, u0.a.a<SchedulersConfig> hostProvider, u0.a.a<NetworkStatusProvider> clientProvider, u0.a.a<SelectionJsonConfig> sessionProvider, u0.a.a<ResourcesProvider> stateProvider, u0.a.a<ScreenEventLogger> resourceProvider, u0.a.a<d.b.a.b<ResultRouter>> busProvider, u0.a.a<BlockScreenFactory> cacheProvider, u0.a.a<PermissionObserver> sinkProvider, u0.a.a<ResultRouter> eventProvider) {
        this.configProvider = configProvider;
        this.hostProvider = hostProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.stateProvider = stateProvider;
        this.resourceProvider = resourceProvider;
        this.busProvider = busProvider;
        this.cacheProvider = cacheProvider;
        this.sinkProvider = sinkProvider;
        this.eventProvider = eventProvider;
    }

    @Override // q0.a.c
    public Object get() {
        // These two constructor arguments are the only dependencies available while the view
        // model's constructor runs, because the fields below are still unset at that point.
        ChooseForOpenViewModel chooseForOpenViewModel = new ChooseForOpenViewModel(this.configProvider.get(), hostProvider.get());
        chooseForOpenViewModel.networkStatusProvider = this.clientProvider.get();
        // obtained but not stored on the instance
        SelectionJsonConfig selectionJsonConfig = this.sessionProvider.get();
        chooseForOpenViewModel.resourcesProvider = this.stateProvider.get();
        chooseForOpenViewModel.analytics = this.resourceProvider.get();
        chooseForOpenViewModel.routerObservable = this.busProvider.get();
        chooseForOpenViewModel.blockScreenFactory = this.cacheProvider.get();
        chooseForOpenViewModel.permissionObserver = this.sinkProvider.get();
        chooseForOpenViewModel.router = this.eventProvider.get();
        // If any source above throws, get() exits early and the partly filled view model is never
        // returned.
        return chooseForOpenViewModel;
    }
}
