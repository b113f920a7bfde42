/*
 * Assembles a ShowMediaViewModel. Nine suppliers feed its constructor, and then fourteen more are
 * resolved in declaration order: eleven are assigned to public fields and three are discarded.
 * That second stage matches ScreenFactory's step for step, and its first seven assignments match
 * ViewModelFactory's. As a result, ShowMediaViewModel, Screen and MediaAddViewModel are filled
 * through the same field names. Each get() call builds a new view model.
 */
package app.media.show;

import android.content.ClipboardManager;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.album.cache.AlbumContentCache;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.content.progress.MediaDialogFactory;
import app.content.progress.MediaMenuFactory;
import app.data.store.MediaRepository;
import app.data.store.MediaSelectionUseCase;
import app.data.store.ShareMediaUseCase;
import app.data.store.TrashFromGalleryUseCase;
import app.di.context.DownloadHandler;
import app.di.providers.BaseSchedulerExecutor;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.offline.OfflineUseCase;
import app.permission.PermissionObserver;
import app.upload.Uploader;
import o0.b0.u;

public final class SessionFactory implements q0.a.c {

    /**
     * The fields from here through showMediaItemHolder feed the constructor by position, in
     * declaration order.
     */
    public final u0.a.a<DownloadHandler> downloadHandler;
    public final u0.a.a<TrashFromGalleryUseCase> trashFromGalleryUseCase;
    public final u0.a.a<MediaSelectionUseCase> mediaSelectionUseCase;
    public final u0.a.a<ShareMediaUseCase> shareMediaUseCase;
    public final u0.a.a<AlbumContentCache> albumContentCache;
    public final u0.a.a<MediaMenuFactory> mediaMenuFactory;
    /**
     * Carries the MediaRepository type that CoreFactory constructs.
     */
    public final u0.a.a<MediaRepository> mediaRepository;
    /**
     * Carries the FavoriteSyncScheduler type that AdapterFactory builds from a WorkManager, a
     * ContentUpdater and a FavoriteMediaSource.
     */
    public final u0.a.a<FavoriteSyncScheduler> favoriteSyncScheduler;
    /**
     * Carries the ShowMediaItemHolder type that NavigatorFactory builds from a
     * ContentMediaSourceFactory and a Context.
     */
    public final u0.a.a<ShowMediaItemHolder> showMediaItemHolder;
    /**
     * The suppliers from here on are resolved after the constructor returns. Each kept result goes
     * to a field of the same name, except observable, whose result goes to resultRouterStream.
     */
    public final u0.a.a<NetworkStatusProvider> networkStatusProvider;
    public final u0.a.a<SelectionJsonConfig> selectionConfig;
    public final u0.a.a<ResourcesProvider> resourcesProvider;
    public final u0.a.a<ScreenEventLogger> screenEventLogger;
    public final u0.a.a<d.b.a.b<ResultRouter>> observable;
    public final u0.a.a<BlockScreenFactory> blockScreenFactory;
    public final u0.a.a<PermissionObserver> permissionObserver;
    public final u0.a.a<ResultRouter> resultRouter;
    public final u0.a.a<MediaDialogFactory> mediaDialogFactory;
    public final u0.a.a<Uploader> uploader;
    public final u0.a.a<u> calendar;
    public final u0.a.a<BaseSchedulerExecutor> schedulerExecutor;
    public final u0.a.a<ClipboardManager> clipboardManager;
    public final u0.a.a<OfflineUseCase> offlineUseCase;

    /**
     * Stores every supplier without resolving it or checking it for null. A null argument surfaces
     * only when get() calls it, as a NullPointerException.
     */
    public SessionFactory(u0.a.a<DownloadHandler> downloadHandler,
                          u0.a.a<TrashFromGalleryUseCase> trashFromGalleryUseCase,
                          u0.a.a<MediaSelectionUseCase> mediaSelectionUseCase,
                          u0.a.a<ShareMediaUseCase> shareMediaUseCase,
                          u0.a.a<AlbumContentCache> albumContentCache,
                          u0.a.a<MediaMenuFactory> mediaMenuFactory,
                          u0.a.a<MediaRepository> mediaRepository,
                          u0.a.a<FavoriteSyncScheduler> favoriteSyncScheduler,
                          u0.a.a<ShowMediaItemHolder> showMediaItemHolder,
                          u0.a.a<NetworkStatusProvider> networkStatusProvider,
                          u0.a.a<SelectionJsonConfig> selectionConfig,
                          u0.a.a<ResourcesProvider> resourcesProvider,
                          u0.a.a<ScreenEventLogger> screenEventLogger,
                          u0.a.a<d.b.a.b<ResultRouter>> observable,
                          u0.a.a<BlockScreenFactory> blockScreenFactory,
                          u0.a.a<PermissionObserver> permissionObserver,
                          u0.a.a<ResultRouter> resultRouter,
                          u0.a.a<MediaDialogFactory> mediaDialogFactory,
                          u0.a.a<Uploader> uploader,
                          u0.a.a<u> calendar,
                          u0.a.a<BaseSchedulerExecutor> schedulerExecutor,
                          u0.a.a<ClipboardManager> clipboardManager,
                          u0.a.a<OfflineUseCase> offlineUseCase) {
        this.downloadHandler = downloadHandler;
        this.trashFromGalleryUseCase = trashFromGalleryUseCase;
        this.mediaSelectionUseCase = mediaSelectionUseCase;
        this.shareMediaUseCase = shareMediaUseCase;
        this.albumContentCache = albumContentCache;
        this.mediaMenuFactory = mediaMenuFactory;
        this.mediaRepository = mediaRepository;
        this.favoriteSyncScheduler = favoriteSyncScheduler;
        this.showMediaItemHolder = showMediaItemHolder;
        this.networkStatusProvider = networkStatusProvider;
        this.selectionConfig = selectionConfig;
        this.resourcesProvider = resourcesProvider;
        this.screenEventLogger = screenEventLogger;
        this.observable = observable;
        this.blockScreenFactory = blockScreenFactory;
        this.permissionObserver = permissionObserver;
        this.resultRouter = resultRouter;
        this.mediaDialogFactory = mediaDialogFactory;
        this.uploader = uploader;
        this.calendar = calendar;
        this.schedulerExecutor = schedulerExecutor;
        this.clipboardManager = clipboardManager;
        this.offlineUseCase = offlineUseCase;
    }

    @Override
    public Object get() {
        // Only the first nine suppliers reach the constructor. The values assigned below arrive
        // after it returns, so the ShowMediaViewModel constructor cannot use them.
        ShowMediaViewModel instance =
                new ShowMediaViewModel(
                        downloadHandler.get(),
                        trashFromGalleryUseCase.get(),
                        mediaSelectionUseCase.get(),
                        shareMediaUseCase.get(),
                        albumContentCache.get(),
                        mediaMenuFactory.get(),
                        mediaRepository.get(),
                        favoriteSyncScheduler.get(),
                        showMediaItemHolder.get());
        // Each of the following suppliers is resolved exactly once per view model, in statement
        // order, including the three whose results are discarded.
        instance.networkStatusProvider = networkStatusProvider.get();
        // Resolved, but not stored on the instance.
        selectionConfig.get();
        instance.resourcesProvider = resourcesProvider.get();
        instance.screenEventLogger = screenEventLogger.get();
        // The d.b.a.b<ResultRouter> value goes to resultRouterStream, and the plain ResultRouter
        // is assigned separately to resultRouter.
        instance.resultRouterStream = observable.get();
        instance.blockScreenFactory = blockScreenFactory.get();
        instance.permissionObserver = permissionObserver.get();
        instance.resultRouter = resultRouter.get();
        // Resolved, but not stored on the instance.
        mediaDialogFactory.get();
        // The Uploader is set directly here. No MediaUploadDependencies is involved, unlike the
        // Screen that ScreenFactory builds.
        instance.uploader = uploader.get();
        // Resolved, but not stored on the instance.
        calendar.get();
        instance.schedulerExecutor = schedulerExecutor.get();
        instance.clipboardManager = clipboardManager.get();
        instance.offlineUseCase = offlineUseCase.get();
        // This line is reached only after every assignment succeeds. An exception from any get()
        // propagates, and no view model is returned.
        return instance;
    }
}
