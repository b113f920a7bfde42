/*
 * Builds a Screen from thirty-four stored suppliers. The first twenty go, in declaration order,
 * into the Screen constructor. The other fourteen are resolved one by one afterwards: eleven
 * results are written into public fields of the new Screen, and three are resolved and dropped.
 * The field names do not describe the types they carry, so match each one to its role by its
 * generic type. Each get() call runs the whole sequence and returns a new Screen, and the factory
 * keeps no state other than the suppliers.
 */
package app.di.services;

import android.content.ClipboardManager;

import api.NetworkStatusProvider;
import app.albums.list.AlbumsTracker;
import app.album.data.AlbumRepository;
import app.autoload.AutoLoadRepository;
import app.block.BlockScreenFactory;
import app.cache.factory.PreferenceTracker;
import app.cache.factory.SelectionJsonConfig;
import app.content.progress.MediaDialogFactory;
import app.content.progress.MediaMenuFactory;
import app.curtain.gallery.MoreItemsDependencies;
import app.data.SecurityManager;
import app.data.store.GroupedItemsHandler;
import app.data.store.MediaPageLoader;
import app.data.store.MediaSelectionUseCase;
import app.data.store.ShareMediaUseCase;
import app.data.store.TrashFromGalleryUseCase;
import app.di.context.DownloadHandler;
import app.di.providers.BaseSchedulerExecutor;
import app.di.providers.ResourcesProvider;
import app.di.storage.TrackMigrationInfoUseCase;
import app.feature.user.dao.UserRepository;
import app.features.switchoptions.SwitchOptionsRepository;
import app.flow.fragment.ResultRouter;
import app.migration.notify.NotifyMigrationClickListener;
import app.offline.OfflineUseCase;
import app.permission.PermissionObserver;
import app.provider.cache.SyncManager;
import app.upload.Uploader;
import analytics.ScreenEventLogger;
import o0.b0.u;

public final class ScreenFactory implements q0.a.c {

    /**
     * The fields from here through textSource feed the Screen constructor by position. Their names
     * do not match their types; for example, networkClient carries a DownloadHandler and eventBus
     * carries a SyncManager.
     */
    public final u0.a.a<MediaPageLoader> sessionSource;
    public final u0.a.a<GroupedItemsHandler> accountSource;
    public final u0.a.a<DownloadHandler> networkClient;
    public final u0.a.a<TrashFromGalleryUseCase> dataStore;
    public final u0.a.a<MediaSelectionUseCase> stateSource;
    public final u0.a.a<ShareMediaUseCase> routeSource;
    public final u0.a.a<SyncManager> eventBus;
    public final u0.a.a<PreferenceTracker> tracker;
    public final u0.a.a<AlbumsTracker> adapterSource;
    public final u0.a.a<MoreItemsDependencies> mediaLoader;
    public final u0.a.a<MediaMenuFactory> navigator;
    /**
     * Carries MediaUploadDependencies, the type that FooterFactory constructs from an Uploader and
     * a MediaRepository. Screen also receives an Uploader directly, through timerSource.
     */
    public final u0.a.a<MediaUploadDependencies> presenter;
    /**
     * Carries TrackPrefsDependencies, the type that ControllerFactory builds from a
     * TrackFromPrefsUseCase and an AlbumRepository. Screen also receives an AlbumRepository
     * directly, through viewSource.
     */
    public final u0.a.a<TrackPrefsDependencies> toolbarSource;
    public final u0.a.a<AlbumRepository> viewSource;
    public final u0.a.a<AutoLoadRepository> gestureSource;
    public final u0.a.a<SecurityManager> layoutSource;
    public final u0.a.a<UserRepository> formSource;
    public final u0.a.a<TrackMigrationInfoUseCase> listSource;
    public final u0.a.a<NotifyMigrationClickListener> dialogSource;
    public final u0.a.a<SwitchOptionsRepository> textSource;
    /**
     * The suppliers from here on are resolved only after construction. This one feeds the
     * networkStatusProvider field.
     */
    public final u0.a.a<NetworkStatusProvider> preferenceSource;
    public final u0.a.a<SelectionJsonConfig> downloadSource;
    public final u0.a.a<ResourcesProvider> uploadSource;
    public final u0.a.a<ScreenEventLogger> shareSource;
    /**
     * Feeds resultRouterStream. It is separate from callbackSource, whose plain ResultRouter goes
     * into resultRouter.
     */
    public final u0.a.a<d.b.a.b<ResultRouter>> observableSource;
    public final u0.a.a<BlockScreenFactory> searchSource;
    public final u0.a.a<PermissionObserver> imageSource;
    public final u0.a.a<ResultRouter> callbackSource;
    public final u0.a.a<MediaDialogFactory> permissionSource;
    public final u0.a.a<Uploader> timerSource;
    public final u0.a.a<u> calendarSource;
    public final u0.a.a<BaseSchedulerExecutor> cursorSource;
    /**
     * Supplies the Android ClipboardManager, which is stored on the Screen as clipboardManager.
     */
    public final u0.a.a<ClipboardManager> clipboard;
    public final u0.a.a<OfflineUseCase> exportSource;

    /**
     * Stores each supplier without resolving it or checking it for null. A null argument is
     * noticed only when get() reaches it, as a NullPointerException.
     */
    public ScreenFactory(
            u0.a.a<MediaPageLoader> sessionSource,
            u0.a.a<GroupedItemsHandler> accountSource,
            u0.a.a<DownloadHandler> networkClient,
            u0.a.a<TrashFromGalleryUseCase> dataStore,
            u0.a.a<MediaSelectionUseCase> stateSource,
            u0.a.a<ShareMediaUseCase> routeSource,
            u0.a.a<SyncManager> eventBus,
            u0.a.a<PreferenceTracker> tracker,
            u0.a.a<AlbumsTracker> adapterSource,
            u0.a.a<MoreItemsDependencies> mediaLoader,
            u0.a.a<MediaMenuFactory> navigator,
            u0.a.a<MediaUploadDependencies> presenter,
            u0.a.a<TrackPrefsDependencies> toolbarSource,
            u0.a.a<AlbumRepository> viewSource,
            u0.a.a<AutoLoadRepository> gestureSource,
            u0.a.a<SecurityManager> layoutSource,
            u0.a.a<UserRepository> formSource,
            u0.a.a<TrackMigrationInfoUseCase> listSource,
            u0.a.a<NotifyMigrationClickListener> dialogSource,
            u0.a.a<SwitchOptionsRepository> textSource,
            u0.a.a<NetworkStatusProvider> preferenceSource,
            u0.a.a<SelectionJsonConfig> downloadSource,
            u0.a.a<ResourcesProvider> uploadSource,
            u0.a.a<ScreenEventLogger> shareSource,
            u0.a.a<d.b.a.b<ResultRouter>> observableSource,
            u0.a.a<BlockScreenFactory> searchSource,
            u0.a.a<PermissionObserver> imageSource,
            u0.a.a<ResultRouter> callbackSource,
            u0.a.a<MediaDialogFactory> permissionSource,
            u0.a.a<Uploader> timerSource,
            u0.a.a<u> calendarSource,
            u0.a.a<BaseSchedulerExecutor> cursorSource,
            u0.a.a<ClipboardManager> clipboard,
            u0.a.a<OfflineUseCase> exportSource) {
        this.sessionSource = sessionSource;
        this.accountSource = accountSource;
        this.networkClient = networkClient;
        this.dataStore = dataStore;
        this.stateSource = stateSource;
        this.routeSource = routeSource;
        this.eventBus = eventBus;
        this.tracker = tracker;
        this.adapterSource = adapterSource;
        this.mediaLoader = mediaLoader;
        this.navigator = navigator;
        this.presenter = presenter;
        this.toolbarSource = toolbarSource;
        this.viewSource = viewSource;
        this.gestureSource = gestureSource;
        this.layoutSource = layoutSource;
        this.formSource = formSource;
        this.listSource = listSource;
        this.dialogSource = dialogSource;
        this.textSource = textSource;
        this.preferenceSource = preferenceSource;
        this.downloadSource = downloadSource;
        this.uploadSource = uploadSource;
        this.shareSource = shareSource;
        this.observableSource = observableSource;
        this.searchSource = searchSource;
        this.imageSource = imageSource;
        this.callbackSource = callbackSource;
        this.permissionSource = permissionSource;
        this.timerSource = timerSource;
        this.calendarSource = calendarSource;
        this.cursorSource = cursorSource;
        this.clipboard = clipboard;
        this.exportSource = exportSource;
    }

    @Override
    public Object get() {
        // Only the first twenty suppliers reach the constructor, in field declaration order.
        // Everything below is assigned after the constructor returns, so the Screen constructor
        // cannot rely on those fields.
        Screen instance = new Screen(
                sessionSource.get(),
                accountSource.get(),
                networkClient.get(),
                dataStore.get(),
                stateSource.get(),
                routeSource.get(),
                eventBus.get(),
                tracker.get(),
                adapterSource.get(),
                mediaLoader.get(),
                navigator.get(),
                presenter.get(),
                toolbarSource.get(),
                viewSource.get(),
                gestureSource.get(),
                layoutSource.get(),
                formSource.get(),
                listSource.get(),
                dialogSource.get(),
                textSource.get());
        // The assignments follow declaration order, and the three dropped calls sit between them.
        // The sequence matches SessionFactory's step for step, and its first seven assignments
        // match ViewModelFactory's.
        instance.networkStatusProvider = preferenceSource.get();
        // Resolved, but not stored on the instance.
        downloadSource.get();
        instance.resourcesProvider = uploadSource.get();
        instance.screenEventLogger = shareSource.get();
        instance.resultRouterStream = observableSource.get();
        instance.blockScreenFactory = searchSource.get();
        instance.permissionObserver = imageSource.get();
        instance.resultRouter = callbackSource.get();
        // Resolved, but not stored on the instance.
        permissionSource.get();
        // uploader is filled from timerSource, not from presenter. presenter reaches the
        // constructor as MediaUploadDependencies instead.
        instance.uploader = timerSource.get();
        // Resolved, but not stored on the instance.
        calendarSource.get();
        instance.schedulerExecutor = cursorSource.get();
        instance.clipboardManager = clipboard.get();
        instance.offlineUseCase = exportSource.get();
        // If any get() above throws, the exception propagates and no Screen is returned, so
        // callers never receive a partly filled instance.
        return instance;
    }
}
