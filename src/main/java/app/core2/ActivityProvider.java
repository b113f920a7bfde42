/*
 * Assembles an AppViewModel on demand from twenty-six injected handles, each kept in a public
 * final field. Nothing is resolved at construction. get() calls get() on the handles, passes
 * nineteen results positionally to the AppViewModel constructor, then writes more of them into the
 * new object's fields. Several of the consumed types are built by other factories in this tree:
 * ErrorReporter by DefaultProvider, UploadInfoTracker by ClientProvider and Uploader by
 * ManagerProvider.
 */
package app.core2;

import app.di.presenter.GetStartFlowUseCase;
import app.di.presenter.AuthDependencies;
import app.navigation.NavigationInfoBuilder;
import app.cache.factory.BadgeInfoHandler;
import app.content.progress.MediaDialogFactory;
import app.autoload.AutoLoader;
import app.cache.factory.TrackFromPrefsUseCase;
import app.offline.OfflineDependencies;
import app.duplicate.state.DuplicateInteractor;
import app.data.trash.TrashRepository;
import app.provider.limits.dao.TariffRepository;
import app.settings.data.ShareRepository;
import app.provider.cache.SyncDependencies;
import analytics.AnalyticsManager;
import app.feature.user.dao.UserRepository;
import app.di.storage.MigrationSyncDependencies;
import app.data.di.PinRetryTimer;
import app.upload.UploadInfoTracker;
import api.NetworkStatusProvider;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.upload.Uploader;
import app.data.SecurityManager;

/**
 * Implements Dagger's Factory for AppViewModel, so every get() hands back a newly built view model
 * and no instance is cached here.
 */
public final class ActivityProvider implements dagger.internal.Factory<AppViewModel> {
    /**
     * Field names do not follow the types they hold; this one supplies GetStartFlowUseCase. Match
     * fields to dependencies by type argument, not by name.
     */
    public final u0.a.a<GetStartFlowUseCase> storageProvider;
    public final u0.a.a<AuthDependencies> fileProvider;
    public final u0.a.a<NavigationInfoBuilder> encoderProvider;
    public final u0.a.a<ErrorReporter> sessionProvider;
    public final u0.a.a<BadgeInfoHandler> eventProvider;
    public final u0.a.a<MediaDialogFactory> portProvider;
    public final u0.a.a<AutoLoader> dispatcherProvider;
    public final u0.a.a<TrackFromPrefsUseCase> reporterProvider;
    public final u0.a.a<OfflineDependencies> queueProvider;
    public final u0.a.a<DuplicateInteractor> scheduleProvider;
    public final u0.a.a<TrashRepository> networkProvider;
    public final u0.a.a<TariffRepository> tokenProvider;
    public final u0.a.a<ShareRepository> cacheProvider;
    public final u0.a.a<SyncDependencies> windowProvider;
    public final u0.a.a<AnalyticsManager> optionsProvider;
    public final u0.a.a<UserRepository> loaderProvider;
    public final u0.a.a<MigrationSyncDependencies> overlayProvider;
    public final u0.a.a<PinRetryTimer> updaterProvider;
    public final u0.a.a<UploadInfoTracker> systemProvider;
    public final u0.a.a<NetworkStatusProvider> tableProvider;
    public final u0.a.a<SelectionJsonConfig> dispatchProvider;
    public final u0.a.a<ResourcesProvider> clockProvider;
    public final u0.a.a<ScreenEventLogger> trackerProvider;
    public final u0.a.a<ru.terrakok.cicerone.Router> routerProvider;
    public final u0.a.a<Uploader> uploaderProvider;
    public final u0.a.a<SecurityManager> securityProvider;

    /**
     * Only stores the handles. No dependency is fetched until get(), so creating the factory never
     * triggers construction of the view model's collaborators.
     */
    public ActivityProvider(u0.a.a<GetStartFlowUseCase> storageProvider, u0.a.a<AuthDependencies> fileProvider, u0.a.a<NavigationInfoBuilder> encoderProvider, u0.a.a<ErrorReporter> sessionProvider, u0.a.a<BadgeInfoHandler> eventProvider, u0.a.a<MediaDialogFactory> portProvider, u0.a.a<AutoLoader> dispatcherProvider, u0.a.a<TrackFromPrefsUseCase> reporterProvider, u0.a.a<OfflineDependencies> queueProvider, u0.a.a<DuplicateInteractor> scheduleProvider, u0.a.a<TrashRepository> networkProvider, u0.a.a<TariffRepository> tokenProvider, u0.a.a<ShareRepository> cacheProvider, u0.a.a<SyncDependencies> windowProvider, u0.a.a<AnalyticsManager> optionsProvider, u0.a.a<UserRepository> loaderProvider, u0.a.a<MigrationSyncDependencies> overlayProvider, u0.a.a<PinRetryTimer> updaterProvider, u0.a.a<UploadInfoTracker> systemProvider, u0.a.a<NetworkStatusProvider> tableProvider, u0.a.a<SelectionJsonConfig> dispatchProvider, u0.a.a<ResourcesProvider> clockProvider, u0.a.a<ScreenEventLogger> trackerProvider, u0.a.a<ru.terrakok.cicerone.Router> routerProvider, u0.a.a<Uploader> uploaderProvider, u0.a.a<SecurityManager> securityProvider) {
        this.storageProvider = storageProvider;
        this.fileProvider = fileProvider;
        this.encoderProvider = encoderProvider;
        this.sessionProvider = sessionProvider;
        this.eventProvider = eventProvider;
        this.portProvider = portProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.reporterProvider = reporterProvider;
        this.queueProvider = queueProvider;
        this.scheduleProvider = scheduleProvider;
        this.networkProvider = networkProvider;
        this.tokenProvider = tokenProvider;
        this.cacheProvider = cacheProvider;
        this.windowProvider = windowProvider;
        this.optionsProvider = optionsProvider;
        this.loaderProvider = loaderProvider;
        this.overlayProvider = overlayProvider;
        this.updaterProvider = updaterProvider;
        this.systemProvider = systemProvider;
        this.tableProvider = tableProvider;
        this.dispatchProvider = dispatchProvider;
        this.clockProvider = clockProvider;
        this.trackerProvider = trackerProvider;
        this.routerProvider = routerProvider;
        this.uploaderProvider = uploaderProvider;
        this.securityProvider = securityProvider;
    }

    @Override
    public AppViewModel get() {
        // The first nineteen handles are read in declaration order and must line up with
        // AppViewModel's constructor parameters. Adding a constructor dependency means adding a
        // field, a parameter here and an argument at the same position.
        AppViewModel appViewModel = new AppViewModel(this.storageProvider.get(), this.fileProvider.get(), this.encoderProvider.get(), this.sessionProvider.get(), this.eventProvider.get(), this.portProvider.get(), this.dispatcherProvider.get(), this.reporterProvider.get(), this.queueProvider.get(), this.scheduleProvider.get(), this.networkProvider.get(), this.tokenProvider.get(), this.cacheProvider.get(), this.windowProvider.get(), this.optionsProvider.get(), this.loaderProvider.get(), this.overlayProvider.get(), this.updaterProvider.get(), this.systemProvider.get());
        // These assignments run only after the AppViewModel constructor has returned. Code inside
        // that constructor therefore sees networkStatusProvider and the five fields set below
        // still unassigned.
        appViewModel.networkStatusProvider = this.tableProvider.get();
        // requested but not stored
        SelectionJsonConfig selectionJsonConfig = this.dispatchProvider.get();
        appViewModel.resourcesProvider = this.clockProvider.get();
        appViewModel.screenEventLogger = this.trackerProvider.get();
        // The router is the Cicerone library's Router type, delivered by field assignment like its
        // neighbours rather than through the constructor.
        appViewModel.router = this.routerProvider.get();
        appViewModel.uploader = this.uploaderProvider.get();
        appViewModel.securityManager = this.securityProvider.get();
        // Each call returns a distinct instance. Whether collaborators are shared between view
        // models depends only on what the handles return.
        return appViewModel;
    }
}
