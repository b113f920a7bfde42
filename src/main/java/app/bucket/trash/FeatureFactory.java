/*
 * Assembles a BucketViewModel for Dagger. Each get() call draws one value from every one of its
 * twenty-three providers. It passes eleven of those values to the BucketViewModel constructor and
 * assigns nine of the remaining twelve to public fields of the new object. The factory holds only
 * the providers, which are set once in its constructor, so it keeps no per-call state and returns
 * a new view model each time. Construction always comes first and field assignment second, so the
 * assigned fields are filled only after the constructor has returned.
 */
package app.bucket.trash;

import analytics.ScreenEventLogger;

import api.NetworkStatusProvider;

import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.content.progress.MediaDialogFactory;
import app.contacts.factory.cache.entry.ResourcesStringProvider;
import app.data.store.MediaPageLoader;
import app.data.store.SyncCounters;
import app.di.binding.DeleteTrashedItemsUseCase;
import app.di.binding.TrashItemsDependencies;
import app.di.binding.TrashItemsHandler;
import app.di.binding.TrashMediaDownloader;
import app.di.binding.TrashPagingUseCase;
import app.di.binding.TrashSelectionTracker;
import app.di.providers.BaseSchedulerExecutor;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import app.provider.cache.SyncManager;
import app.provider.limits.dao.TariffRepository;
import app.upload.Uploader;

import dagger.internal.Factory;

import javax.inject.Provider;

import o0.b0.u;

/**
 * Implements the raw Dagger Factory type, so get() is declared to return Object and the caller
 * must treat the result as a BucketViewModel.
 */
public final class FeatureFactory implements Factory {
    /**
     * The first eleven providers, down to tariffRepository, feed the constructor in its parameter
     * order. The providers from networkStatusProvider on are used after construction.
     */
    public final Provider<TrashPagingUseCase> trashPagingUseCase;
    public final Provider<TrashItemsHandler> trashItemsHandler;
    public final Provider<TrashSelectionTracker> trashSelectionTracker;
    public final Provider<TrashMediaDownloader> trashMediaDownloader;
    public final Provider<DeleteTrashedItemsUseCase> deleteTrashedItemsUseCase;
    public final Provider<MediaPageLoader> mediaPageLoader;
    public final Provider<TrashItemsDependencies> trashItemsDependencies;
    public final Provider<SyncManager> syncManager;
    public final Provider<SyncCounters> syncCounters;
    public final Provider<ResourcesStringProvider> resourcesStringProvider;
    public final Provider<TariffRepository> tariffRepository;
    public final Provider<NetworkStatusProvider> networkStatusProvider;
    public final Provider<SelectionJsonConfig> selectionJsonConfig;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<ScreenEventLogger> screenEventLogger;
    public final Provider<d.b.a.b<ResultRouter>> resultRouterObservable;
    public final Provider<BlockScreenFactory> blockScreenFactory;
    public final Provider<PermissionObserver> permissionObserver;
    public final Provider<ResultRouter> resultRouter;
    public final Provider<MediaDialogFactory> mediaDialogFactory;
    public final Provider<Uploader> uploader;
    public final Provider<u> dependency;
    public final Provider<BaseSchedulerExecutor> schedulerExecutor;

    /**
     * Only stores the providers. None of them is called here, so no dependency is created until
     * get() runs, and each later get() call resolves them again.
     */
    public FeatureFactory(Provider<TrashPagingUseCase> trashPagingUseCase, Provider<TrashItemsHandler> trashItemsHandler, Provider<TrashSelectionTracker> trashSelectionTracker, Provider<TrashMediaDownloader> trashMediaDownloader, Provider<DeleteTrashedItemsUseCase> deleteTrashedItemsUseCase, Provider<MediaPageLoader> mediaPageLoader, Provider<TrashItemsDependencies> trashItemsDependencies, Provider<SyncManager> syncManager, Provider<SyncCounters> syncCounters, Provider<ResourcesStringProvider> resourcesStringProvider, Provider<TariffRepository> tariffRepository, Provider<NetworkStatusProvider> networkStatusProvider, Provider<SelectionJsonConfig> selectionJsonConfig, Provider<ResourcesProvider> resourcesProvider, Provider<ScreenEventLogger> screenEventLogger, Provider<d.b.a.b<ResultRouter>> resultRouterObservable, Provider<BlockScreenFactory> blockScreenFactory, Provider<PermissionObserver> permissionObserver, Provider<ResultRouter> resultRouter, Provider<MediaDialogFactory> mediaDialogFactory, Provider<Uploader> uploader, Provider<u> dependency, Provider<BaseSchedulerExecutor> schedulerExecutor) {
        this.trashPagingUseCase = trashPagingUseCase;
        this.trashItemsHandler = trashItemsHandler;
        this.trashSelectionTracker = trashSelectionTracker;
        this.trashMediaDownloader = trashMediaDownloader;
        this.deleteTrashedItemsUseCase = deleteTrashedItemsUseCase;
        this.mediaPageLoader = mediaPageLoader;
        this.trashItemsDependencies = trashItemsDependencies;
        this.syncManager = syncManager;
        this.syncCounters = syncCounters;
        this.resourcesStringProvider = resourcesStringProvider;
        this.tariffRepository = tariffRepository;
        this.networkStatusProvider = networkStatusProvider;
        this.selectionJsonConfig = selectionJsonConfig;
        this.resourcesProvider = resourcesProvider;
        this.screenEventLogger = screenEventLogger;
        this.resultRouterObservable = resultRouterObservable;
        this.blockScreenFactory = blockScreenFactory;
        this.permissionObserver = permissionObserver;
        this.resultRouter = resultRouter;
        this.mediaDialogFactory = mediaDialogFactory;
        this.uploader = uploader;
        this.dependency = dependency;
        this.schedulerExecutor = schedulerExecutor;
    }

    @Override
    public Object get() {
        // Arguments are positional, trashPagingUseCase through tariffRepository. Each provider is
        // called exactly once per build, so a provider that hands out new instances gives this
        // view model its own copy.
        BucketViewModel bucketViewModel = new BucketViewModel(this.trashPagingUseCase.get(), this.trashItemsHandler.get(), this.trashSelectionTracker.get(), this.trashMediaDownloader.get(), this.deleteTrashedItemsUseCase.get(), this.mediaPageLoader.get(), this.trashItemsDependencies.get(), this.syncManager.get(), this.syncCounters.get(), this.resourcesStringProvider.get(), this.tariffRepository.get());
        // The view model already exists at this point, and its public fields are set one at a
        // time. The BucketViewModel constructor therefore cannot see any value assigned here.
        bucketViewModel.networkStatusProvider = this.networkStatusProvider.get();
        // provided, but the value is not kept
        this.selectionJsonConfig.get();
        bucketViewModel.resourcesProvider = this.resourcesProvider.get();
        bucketViewModel.screenEventLogger = this.screenEventLogger.get();
        bucketViewModel.resultRouterObservable = this.resultRouterObservable.get();
        bucketViewModel.blockScreenFactory = this.blockScreenFactory.get();
        bucketViewModel.permissionObserver = this.permissionObserver.get();
        bucketViewModel.resultRouter = this.resultRouter.get();
        // provided, but the value is not kept
        this.mediaDialogFactory.get();
        bucketViewModel.uploader = this.uploader.get();
        // provided, but the value is not kept
        this.dependency.get();
        // The scheduler executor is assigned last, just before the view model is handed back.
        bucketViewModel.schedulerExecutor = this.schedulerExecutor.get();
        // A fresh object is returned on every call and nothing here caches it, so any sharing of
        // the view model has to come from the caller's scope.
        return bucketViewModel;
    }
}
