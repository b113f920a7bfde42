/*
 * Dagger factory for ShowAlbumViewModel that mixes constructor injection and field injection. The
 * first ten dependencies, from ContentScreenFactory through MediaRepository, are passed to the
 * constructor. The rest are fetched from their providers after construction and written into the
 * view model's fields in a fixed sequence. Two providers are queried but their values are not
 * stored. Each get() returns a new view model and calls every one of the twenty-nine providers
 * exactly once.
 */
package app.media.album.show;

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
import app.album.data.AlbumContentUseCase;
import app.album.data.AlbumDeleteUseCase;
import app.album.data.AlbumRepository;
import app.album.data.DeleteFromAlbumUseCase;
import app.data.store.MediaRepository;
import app.data.store.MediaSelectionUseCase;
import app.client.main.feature.media.local.store.ShareMediaUseCase;
import app.client.main.feature.media.local.store.TrashFromGalleryUseCase;
import app.media.more.ContentScreenFactory;
import app.offline.OfflineUseCase;
import app.permission.PermissionObserver;
import app.access.settings.list.ResourceIds;
import app.provider.cache.SyncManager;
import app.upload.Uploader;
import api.NetworkStatusProvider;
import app.shared.rx.Observable;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<ShowAlbumViewModel> {
  /**
   * The fields from here through mediaRepository feed the ShowAlbumViewModel constructor, and
   * their order here matches its argument order.
   */
  public final Provider<ContentScreenFactory> contentScreenFactory;

  public final Provider<AlbumContentUseCase> albumContentUseCase;

  public final Provider<ResourceIds> resourceIds;

  public final Provider<DeleteFromAlbumUseCase> deleteFromAlbumUseCase;

  public final Provider<AlbumDeleteUseCase> albumDeleteUseCase;

  public final Provider<SyncManager> syncManager;

  public final Provider<SessionHolder> sessionHolder;

  public final Provider<ItemProcessor> itemProcessor;

  public final Provider<AlbumRepository> albumRepository;

  public final Provider<MediaRepository> mediaRepository;

  /**
   * The fields from here to the end of the list are applied by field assignment after
   * construction, not through the constructor.
   */
  public final Provider<NetworkStatusProvider> networkStatusProvider;

  public final Provider<SelectionJsonConfig> selectionJsonConfig;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<ScreenEventLogger> screenEventLogger;

  public final Provider<Observable<ResultRouter>> routerObservable;

  public final Provider<BlockScreenFactory> blockScreenFactory;

  public final Provider<PermissionObserver> permissionObserver;

  public final Provider<ResultRouter> resultRouter;

  public final Provider<MediaDialogFactory> dialogFactory;

  public final Provider<Uploader> uploader;

  public final Provider<o0.b0.u> workManager;

  public final Provider<BaseSchedulerExecutor> schedulerExecutor;

  public final Provider<DownloadHandler> downloadHandler;

  public final Provider<TrashFromGalleryUseCase> trashFromGalleryUseCase;

  public final Provider<MediaSelectionUseCase> selectionUseCase;

  public final Provider<ShareMediaUseCase> shareMediaUseCase;

  public final Provider<ClipboardManager> clipboardManager;

  public final Provider<OfflineUseCase> offlineUseCase;

  public final Provider<MediaMenuFactory> menuFactory;

  /**
   * Takes all twenty-nine providers and only stores them; no dependency is resolved until get()
   * runs.
   */
  public ViewModelFactory(Provider<ContentScreenFactory> contentScreenFactory,
      Provider<AlbumContentUseCase> albumContentUseCase, Provider<ResourceIds> resourceIds,
      Provider<DeleteFromAlbumUseCase> deleteFromAlbumUseCase, Provider<AlbumDeleteUseCase> albumDeleteUseCase,
      Provider<SyncManager> syncManager, Provider<SessionHolder> sessionHolder,
      Provider<ItemProcessor> itemProcessor, Provider<AlbumRepository> albumRepository,
      Provider<MediaRepository> mediaRepository, Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<SelectionJsonConfig> selectionJsonConfig, Provider<ResourcesProvider> resourcesProvider,
      Provider<ScreenEventLogger> screenEventLogger, Provider<Observable<ResultRouter>> routerObservable,
      Provider<BlockScreenFactory> blockScreenFactory, Provider<PermissionObserver> permissionObserver,
      Provider<ResultRouter> resultRouter, Provider<MediaDialogFactory> dialogFactory,
      Provider<Uploader> uploader, Provider<o0.b0.u> workManager,
      Provider<BaseSchedulerExecutor> schedulerExecutor, Provider<DownloadHandler> downloadHandler,
      Provider<TrashFromGalleryUseCase> trashFromGalleryUseCase, Provider<MediaSelectionUseCase> selectionUseCase,
      Provider<ShareMediaUseCase> shareMediaUseCase, Provider<ClipboardManager> clipboardManager,
      Provider<OfflineUseCase> offlineUseCase,
      Provider<MediaMenuFactory> menuFactory) {
    this.contentScreenFactory = contentScreenFactory;
    this.albumContentUseCase = albumContentUseCase;
    this.resourceIds = resourceIds;
    this.deleteFromAlbumUseCase = deleteFromAlbumUseCase;
    this.albumDeleteUseCase = albumDeleteUseCase;
    this.syncManager = syncManager;
    this.sessionHolder = sessionHolder;
    this.itemProcessor = itemProcessor;
    this.albumRepository = albumRepository;
    this.mediaRepository = mediaRepository;
    this.networkStatusProvider = networkStatusProvider;
    this.selectionJsonConfig = selectionJsonConfig;
    this.resourcesProvider = resourcesProvider;
    this.screenEventLogger = screenEventLogger;
    this.routerObservable = routerObservable;
    this.blockScreenFactory = blockScreenFactory;
    this.permissionObserver = permissionObserver;
    this.resultRouter = resultRouter;
    this.dialogFactory = dialogFactory;
    this.uploader = uploader;
    this.workManager = workManager;
    this.schedulerExecutor = schedulerExecutor;
    this.downloadHandler = downloadHandler;
    this.trashFromGalleryUseCase = trashFromGalleryUseCase;
    this.selectionUseCase = selectionUseCase;
    this.shareMediaUseCase = shareMediaUseCase;
    this.clipboardManager = clipboardManager;
    this.offlineUseCase = offlineUseCase;
    this.menuFactory = menuFactory;
  }

  /**
   * Builds one view model per call. Constructor arguments are resolved first, in parameter order,
   * and then the remaining providers are resolved one at a time and assigned. If any provider
   * throws, the half-built object stays local to this method and is never returned.
   */
  @Override
  public ShowAlbumViewModel get() {
    // The ten constructor arguments must stay in exactly this order to match ShowAlbumViewModel's
    // constructor; all ten are resolved before the view model exists, so its constructor can rely
    // on them.
    ShowAlbumViewModel ret = new ShowAlbumViewModel(contentScreenFactory.get(), albumContentUseCase.get(), resourceIds.get(), deleteFromAlbumUseCase.get(), albumDeleteUseCase.get(), syncManager.get(), sessionHolder.get(), itemProcessor.get(), albumRepository.get(), mediaRepository.get());
    // From here on, each assignment happens after the constructor has returned, so the view
    // model's constructor cannot read these fields; a field holds its value only once get()
    // reaches it.
    ret.networkStatusProvider = networkStatusProvider.get();
    // Provided but not stored on the view model.
    selectionJsonConfig.get();
    ret.resourcesProvider = resourcesProvider.get();
    ret.screenEventLogger = screenEventLogger.get();
    ret.routerObservable = routerObservable.get();
    ret.blockScreenFactory = blockScreenFactory.get();
    ret.permissionObserver = permissionObserver.get();
    ret.resultRouter = resultRouter.get();
    ret.dialogFactory = dialogFactory.get();
    ret.uploader = uploader.get();
    // Provided but not stored on the view model.
    workManager.get();
    // The order of these get() calls is the order in which the remaining providers run for each
    // new view model.
    ret.schedulerExecutor = schedulerExecutor.get();
    ret.downloadHandler = downloadHandler.get();
    ret.trashFromGalleryUseCase = trashFromGalleryUseCase.get();
    ret.selectionUseCase = selectionUseCase.get();
    ret.shareMediaUseCase = shareMediaUseCase.get();
    ret.clipboardManager = clipboardManager.get();
    ret.offlineUseCase = offlineUseCase.get();
    ret.menuFactory = menuFactory.get();
    // The view model is returned with every field-injected dependency set, and callers receive a
    // new instance on each call.
    return ret;
  }
}
