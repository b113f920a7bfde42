/*
 * Wires up a MoreMediaViewModel: the ContentScreenFactory is its only constructor argument, and
 * every other dependency is pushed into a public field once the object exists. The constructor
 * stores twenty providers, one per field, in parameter order. On every call, get resolves them in
 * that same order and returns a fresh view model. The field assignments share names and order with
 * ToolbarPresenterFactory, which differs in its view model type and its extra constructor
 * arguments.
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
import app.data.store.DataSourceFactory;
import app.data.store.MediaSelectionUseCase;
import app.main.gallery.ui.media.data.store.ShareMediaUseCase;
import app.offline.OfflineUseCase;
import app.permission.PermissionObserver;
import app.upload.Uploader;
import api.NetworkStatusProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareFactory implements Factory {
    public final Provider<ContentScreenFactory> contentScreenFactory;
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
    /**
     * The view model receives whichever Android ClipboardManager instance this provider returns.
     */
    public final Provider<ClipboardManager> clipboardManager;
    public final Provider<OfflineUseCase> offlineUseCase;
    public final Provider<MediaMenuFactory> mediaMenuFactory;

    /**
     * provider is the ContentScreenFactory source, and provider2 through provider20 map to the
     * other fields in declaration order. Every parameter has a distinct Provider type argument, so
     * passing two of them in swapped order fails to compile.
     */
    public ShareFactory(Provider<ContentScreenFactory> provider, Provider<NetworkStatusProvider> provider2, Provider<SelectionJsonConfig> provider3, Provider<ResourcesProvider> provider4, Provider<ScreenEventLogger> provider5, Provider<d.b.a.b<ResultRouter>> provider6, Provider<BlockScreenFactory> provider7, Provider<PermissionObserver> provider8, Provider<ResultRouter> provider9, Provider<MediaDialogFactory> provider10, Provider<Uploader> provider11, Provider<o0.b0.u> provider12, Provider<BaseSchedulerExecutor> provider13, Provider<DownloadHandler> provider14, Provider<DataSourceFactory> provider15, Provider<MediaSelectionUseCase> provider16, Provider<ShareMediaUseCase> provider17, Provider<ClipboardManager> provider18, Provider<OfflineUseCase> provider19, Provider<MediaMenuFactory> provider20) {
        this.contentScreenFactory = provider;
        this.networkStatusProvider = provider2;
        this.selectionJsonConfig = provider3;
        this.resourcesProvider = provider4;
        this.screenEventLogger = provider5;
        this.routerObservable = provider6;
        this.blockScreenFactory = provider7;
        this.permissionObserver = provider8;
        this.resultRouter = provider9;
        this.mediaDialogFactory = provider10;
        this.uploader = provider11;
        this.showMediaItemHolder = provider12;
        this.baseSchedulerExecutor = provider13;
        this.downloadHandler = provider14;
        this.dataSourceFactory = provider15;
        this.mediaSelectionUseCase = provider16;
        this.shareMediaUseCase = provider17;
        this.clipboardManager = provider18;
        this.offlineUseCase = provider19;
        this.mediaMenuFactory = provider20;
    }

    @Override
    public Object get() {
        // The view model is created before any field is set, so its constructor sees only the
        // ContentScreenFactory; anything that reads the injected fields must run after get
        // returns.
        MoreMediaViewModel presenter = new MoreMediaViewModel(contentScreenFactory.get());
        
        presenter.networkStatusProvider = networkStatusProvider.get();
        
        // resolved but not stored on the view model
        SelectionJsonConfig view = selectionJsonConfig.get();
        
        presenter.resourcesProvider = resourcesProvider.get();
        presenter.screenEventLogger = screenEventLogger.get();
        // routerObservable and resultRouter come from separate providers, so the d.b.a.b field and
        // the plain ResultRouter field are filled independently.
        presenter.routerObservable = routerObservable.get();
        presenter.blockScreenFactory = blockScreenFactory.get();
        presenter.permissionObserver = permissionObserver.get();
        presenter.resultRouter = resultRouter.get();
        presenter.mediaDialogFactory = mediaDialogFactory.get();
        // Each assignment calls its provider afresh, so if a provider returns new objects, two
        // MoreMediaViewModel instances never share them.
        presenter.uploader = uploader.get();
        
        // resolved but not stored on the view model
        o0.b0.u showMediaItemHolder = this.showMediaItemHolder.get();
        
        presenter.baseSchedulerExecutor = baseSchedulerExecutor.get();
        presenter.downloadHandler = downloadHandler.get();
        presenter.dataSourceFactory = dataSourceFactory.get();
        presenter.mediaSelectionUseCase = mediaSelectionUseCase.get();
        presenter.shareMediaUseCase = shareMediaUseCase.get();
        presenter.clipboardManager = clipboardManager.get();
        presenter.offlineUseCase = offlineUseCase.get();
        // mediaMenuFactory is the last provider queried. A provider that throws aborts get before
        // the view model is returned, so the caller never sees a partly built instance.
        presenter.mediaMenuFactory = mediaMenuFactory.get();
        
        // The result is returned as Object because the raw Factory interface is implemented, so
        // the static type MoreMediaViewModel is not visible through it.
        return presenter;
    }
}
