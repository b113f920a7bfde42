/*
 * Builds a SyncFragmentController whose constructor needs only a SyncManager. Seven further values
 * from held providers are then written into its public fields. Providers are queried only when
 * get() runs, and each call returns a newly allocated controller. Because the fields are filled
 * after construction, none of them is visible to the controller's constructor.
 */
package app.content.progress;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import app.provider.cache.SyncManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStateFactory implements Factory<SyncFragmentController> {
    /**
     * Despite its name, this provider yields the SyncManager, which is the controller's sole
     * constructor argument.
     */
    public final Provider<SyncManager> contextProvider;
    public final Provider<NetworkStatusProvider> clientProvider;
    public final Provider<SelectionJsonConfig> cacheProvider;
    public final Provider<ResourcesProvider> sessionProvider;
    public final Provider<ScreenEventLogger> callbackProvider;
    /**
     * Yields a d.b.a.b wrapping ResultRouter for routerObservable, separate from eventProvider,
     * which supplies the plain ResultRouter.
     */
    public final Provider<d.b.a.b<ResultRouter>> busProvider;
    public final Provider<BlockScreenFactory> authProvider;
    public final Provider<PermissionObserver> taskProvider;
    public final Provider<ResultRouter> eventProvider;

    public SessionStateFactory(Provider<SyncManager> contextProvider, Provider<NetworkStatusProvider> clientProvider, Provider<SelectionJsonConfig> cacheProvider, Provider<ResourcesProvider> sessionProvider, Provider<ScreenEventLogger> callbackProvider, Provider<d.b.a.b<ResultRouter>> busProvider, Provider<BlockScreenFactory> authProvider, Provider<PermissionObserver> taskProvider, Provider<ResultRouter> eventProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.callbackProvider = callbackProvider;
        this.busProvider = busProvider;
        this.authProvider = authProvider;
        this.taskProvider = taskProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public SyncFragmentController get() {
        // The controller exists from this point on, but every injected field below is still unset
        // until its assignment runs.
        SyncFragmentController syncFragmentController = new SyncFragmentController(this.contextProvider.get());
        // Field names on the controller, not the provider names, show the target: clientProvider
        // feeds networkStatusProvider, and later callbackProvider feeds screenEventLogger.
        syncFragmentController.networkStatusProvider = this.clientProvider.get();
        SelectionJsonConfig selectionJsonConfig = this.cacheProvider.get();
        syncFragmentController.resourcesProvider = this.sessionProvider.get();
        syncFragmentController.screenEventLogger = this.callbackProvider.get();
        syncFragmentController.routerObservable = this.busProvider.get();
        syncFragmentController.blockScreenFactory = this.authProvider.get();
        syncFragmentController.permissionObserver = this.taskProvider.get();
        syncFragmentController.resultRouter = this.eventProvider.get();
        // Returned only after all seven field assignments, so callers receive a fully populated
        // controller.
        return syncFragmentController;
    }
}
