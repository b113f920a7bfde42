/*
 * Builds an UploadsViewModel each time get() is called. Four values go through the constructor: an
 * ActiveOperationsTracker, an Uploader, a MediaDialogFactory and an UploadItemMapper. The first,
 * second and fourth of these are the types AdapterProvider, ManagerProvider and ConfigProvider
 * construct. Seven more values are then written into public fields of the new object. The handles
 * are only stored at construction, and every one of them is read inside get().
 */
package app.upload.list;

import app.upload.Uploader;
import app.content.progress.MediaDialogFactory;
import app.service.wrapper.UploadItemMapper;
import api.NetworkStatusProvider;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionObserver;
import app.flow.fragment.ResultRouter;

public final class SessionProvider implements q0.a.c {
    /**
     * Field names say nothing about the held types. sessionProvider, for example, supplies the
     * ActiveOperationsTracker that AdapterProvider builds.
     */
    public final u0.a.a<ActiveOperationsTracker> sessionProvider;
    public final u0.a.a<Uploader> settingsProvider;
    public final u0.a.a<MediaDialogFactory> pageProvider;
    public final u0.a.a<UploadItemMapper> encoderProvider;
    public final u0.a.a<NetworkStatusProvider> tableProvider;
    public final u0.a.a<SelectionJsonConfig> dispatchProvider;
    public final u0.a.a<ResourcesProvider> clockProvider;
    public final u0.a.a<ScreenEventLogger> trackerProvider;
    /**
     * Two handles concern ResultRouter. This one yields a d.b.a.b parameterised by ResultRouter,
     * assigned to resultsObservable. loggerProvider yields a plain ResultRouter, assigned to
     * resultRouter.
     */
    public final u0.a.a<d.b.a.b<ResultRouter>> eventProvider;
    public final u0.a.a<BlockScreenFactory> metricsProvider;
    public final u0.a.a<PermissionObserver> tokenProvider;
    public final u0.a.a<ResultRouter> loggerProvider;

    public SessionProvider(u0.a.a<ActiveOperationsTracker> sessionProvider, u0.a.a<Uploader> settingsProvider, u0.a.a<MediaDialogFactory> pageProvider, u0.a.a<UploadItemMapper> encoderProvider, u0.a.a<NetworkStatusProvider> tableProvider, u0.a.a<SelectionJsonConfig> dispatchProvider, u0.a.a<ResourcesProvider> clockProvider, u0.a.a<ScreenEventLogger> trackerProvider, u0.a.a<d.b.a.b<ResultRouter>> eventProvider, u0.a.a<BlockScreenFactory> metricsProvider, u0.a.a<PermissionObserver> tokenProvider, u0.a.a<ResultRouter> loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.pageProvider = pageProvider;
        this.encoderProvider = encoderProvider;
        this.tableProvider = tableProvider;
        this.dispatchProvider = dispatchProvider;
        this.clockProvider = clockProvider;
        this.trackerProvider = trackerProvider;
        this.eventProvider = eventProvider;
        this.metricsProvider = metricsProvider;
        this.tokenProvider = tokenProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Constructor arguments are positional and must follow UploadsViewModel's parameter order.
        // The remaining dependencies arrive by field assignment below.
        UploadsViewModel viewModel = new UploadsViewModel(this.sessionProvider.get(), this.settingsProvider.get(), this.pageProvider.get(), this.encoderProvider.get());
        // Field assignments happen after construction, so UploadsViewModel's constructor cannot
        // rely on any of these seven fields being set.
        viewModel.networkStatusProvider = this.tableProvider.get();
        // requested but not stored
        SelectionJsonConfig selectionJsonConfig = this.dispatchProvider.get();
        viewModel.resourcesProvider = this.clockProvider.get();
        viewModel.screenEventLogger = this.trackerProvider.get();
        viewModel.resultsObservable = this.eventProvider.get();
        viewModel.blockScreenFactory = this.metricsProvider.get();
        viewModel.permissionObserver = this.tokenProvider.get();
        viewModel.resultRouter = this.loggerProvider.get();
        // No caching: two calls produce two view models, each holding whatever the handles
        // returned on that call.
        return viewModel;
    }
}
