/*
 * Wires up a ShowMoreMediaViewModel. It takes the album deletion use case, favorite sync
 * scheduler, ContentScreenFactory and PlayerPager as constructor arguments, then assigns seventeen
 * more resolved dependencies to public fields. Twenty-three providers are held unresolved; each
 * get call queries all of them once, in field declaration order, and returns a new view model. The
 * field assignment sequence matches ShareFactory line for line, so the two lists can be compared
 * directly when a field is added.
 */
package app.media.more;

import android.content.ClipboardManager;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.BaseSchedulerExecutor;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.di.context.DownloadHandler;
import app.content.progress.MediaDialogFactory;
import app.content.progress.MediaMenuFactory;
import app.media.show.FavoriteSyncScheduler;
import app.media.show.PlayerPager;
import app.data.store.DataSourceFactory;
import app.data.store.MediaSelectionUseCase;
import app.main.gallery.ui.media.data.store.ShareMediaUseCase;
import app.album.data.DeleteFromAlbumUseCase;
import app.offline.OfflineUseCase;
import app.permission.PermissionObserver;
import app.upload.Uploader;
import api.NetworkStatusProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToolbarPresenterFactory implements Factory {
    /**
     * The first four fields feed the constructor; the rest feed field assignments or are resolved
     * and dropped.
     */
    public final Provider<DeleteFromAlbumUseCase> deleteFromAlbumUseCase;
    public final Provider<FavoriteSyncScheduler> favoriteSyncScheduler;
    public final Provider<ContentScreenFactory> contentScreenFactory;
    public final Provider<PlayerPager> playerPager;
    public final Provider<NetworkStatusProvider> networkStatusProvider;
    public final Provider<SelectionJsonConfig> selectionJsonConfig;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<ScreenEventLogger> screenEventLogger;
    public final Provider<d.b.a.b<ResultRouter>> routerObservable;
    public final Provider<BlockScreenFactory> blockScreenFactory;
    public final Provider<PermissionObserver> permissionObserver;
    public final Provider<ResultRouter> resultRouter;
    public final Provider<MediaDialogFactory> mediaDialogFactory;
    public final Provider<Uploader> uploader;
    public final Provider<o0.b0.u> showMediaItemHolder;
    public final Provider<BaseSchedulerExecutor> baseSchedulerExecutor;
    public final Provider<DownloadHandler> downloadHandler;
    public final Provider<DataSourceFactory> dataSourceFactory;

    public final Provider<MediaSelectionUseCase> mediaSelectionUseCase;
    public final Provider<ShareMediaUseCase> shareMediaUseCase;
    public final Provider<ClipboardManager> clipboardManager;
    public final Provider<OfflineUseCase> offlineUseCase;
    public final Provider<MediaMenuFactory> mediaMenuFactory;

    /**
     * Parameters provider through provider4 map to the four constructor dependencies, and
     * provider5 onward map to the injected fields in declaration order. Each Provider type
     * argument is distinct, so swapped arguments do not compile.
     */
    public ToolbarPresenterFactory(Provider<DeleteFromAlbumUseCase> provider, Provider<FavoriteSyncScheduler> provider2, Provider<ContentScreenFactory> provider3, Provider<PlayerPager> provider4, Provider<NetworkStatusProvider> provider5, Provider<SelectionJsonConfig> provider6, Provider<ResourcesProvider> provider7, Provider<ScreenEventLogger> provider8, Provider<d.b.a.b<ResultRouter>> provider9, Provider<BlockScreenFactory> provider10, Provider<PermissionObserver> provider11, Provider<ResultRouter> provider12, Provider<MediaDialogFactory> provider13, Provider<Uploader> provider14, Provider<o0.b0.u> provider15, Provider<BaseSchedulerExecutor> provider16, Provider<DownloadHandler> provider17, Provider<DataSourceFactory> provider18, Provider<MediaSelectionUseCase> provider19, Provider<ShareMediaUseCase> provider20, Provider<ClipboardManager> provider21, Provider<OfflineUseCase> provider22, Provider<MediaMenuFactory> provider23) {
        this.deleteFromAlbumUseCase = provider;
        this.favoriteSyncScheduler = provider2;
        this.contentScreenFactory = provider3;
        this.playerPager = provider4;
        this.networkStatusProvider = provider5;
        this.selectionJsonConfig = provider6;
        this.resourcesProvider = provider7;
        this.screenEventLogger = provider8;
        this.routerObservable = provider9;
        this.blockScreenFactory = provider10;
        this.permissionObserver = provider11;
        this.resultRouter = provider12;
        this.mediaDialogFactory = provider13;
        this.uploader = provider14;
        this.showMediaItemHolder = provider15;
        this.baseSchedulerExecutor = provider16;
        this.downloadHandler = provider17;
        this.dataSourceFactory = provider18;
        this.mediaSelectionUseCase = provider19;
        this.shareMediaUseCase = provider20;
        this.clipboardManager = provider21;
        this.offlineUseCase = provider22;
        this.mediaMenuFactory = provider23;
    }

    @Override
    public Object get() {
        // Constructor arguments are evaluated left to right, so deleteFromAlbumUseCase is resolved
        // first and playerPager fourth, before any field provider runs.
        ShowMoreMediaViewModel presenter = new ShowMoreMediaViewModel(
                deleteFromAlbumUseCase.get(),
                favoriteSyncScheduler.get(),
                contentScreenFactory.get(),
                playerPager.get()
        );
        
        // All assignments below happen after construction, so the ShowMoreMediaViewModel
        // constructor cannot read these fields; only later calls see them.
        presenter.networkStatusProvider = networkStatusProvider.get();
        
        // resolved but not stored on the view model
        SelectionJsonConfig view = selectionJsonConfig.get();
        
        presenter.resourcesProvider = resourcesProvider.get();
        presenter.screenEventLogger = screenEventLogger.get();
        // The d.b.a.b field and the plain ResultRouter field are filled from separate providers
        // and are not tied together here.
        presenter.routerObservable = routerObservable.get();
        presenter.blockScreenFactory = blockScreenFactory.get();
        presenter.permissionObserver = permissionObserver.get();
        presenter.resultRouter = resultRouter.get();
        presenter.mediaDialogFactory = mediaDialogFactory.get();
        // A provider that throws at any point abandons the half-filled view model; get then
        // returns nothing and the exception reaches the caller.
        presenter.uploader = uploader.get();
        
        // resolved but not stored on the view model
        o0.b0.u showMediaItemHolder = this.showMediaItemHolder.get();
        
        // Every get yields a distinct ShowMoreMediaViewModel, so state set on one instance is not
        // seen by another unless a provider hands out the same object.
        presenter.baseSchedulerExecutor = baseSchedulerExecutor.get();
        presenter.downloadHandler = downloadHandler.get();
        presenter.dataSourceFactory = dataSourceFactory.get();
        presenter.mediaSelectionUseCase = mediaSelectionUseCase.get();
        presenter.shareMediaUseCase = shareMediaUseCase.get();
        presenter.clipboardManager = clipboardManager.get();
        presenter.offlineUseCase = offlineUseCase.get();
        presenter.mediaMenuFactory = mediaMenuFactory.get();
        
        // The result is returned as Object because the raw Factory interface is implemented; the
        // static type ShowMoreMediaViewModel is not visible through it.
        return presenter;
    }
}
