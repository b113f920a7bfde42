/*
 * Builds a BucketComponent for Dagger. Nine providers feed its constructor, then seven more values
 * are assigned to its public fields, following the field sequence used by ComponentFactory and
 * FeatureFactory. All seventeen providers are stored once and are called only inside get(), one
 * value each per call, so every call yields a new BucketComponent built from freshly resolved
 * values. Construction comes before field assignment, so the constructor sees only its nine
 * arguments.
 */
package app.di.factory;

import analytics.ScreenEventLogger;

import api.NetworkStatusProvider;

import app.block.BlockScreenFactory;
import app.cache.factory.BadgeInfoHandler;
import app.cache.factory.SelectionJsonConfig;
import app.content.progress.MediaDialogFactory;
import app.data.store.SyncCounters;
import app.data.trash.TrashRepository;
import app.di.binding.DeleteTrashedItemsUseCase;
import app.di.providers.ResourcesProvider;
import app.diagram.items.DiagramItemsFactory;
import app.duplicate.state.DuplicateInteractor;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import app.provider.limits.dao.TariffRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import o0.b0.u;

/**
 * Implements the raw Dagger Factory type, so get() is declared to return Object even though the
 * value is always a BucketComponent.
 */
public final class ScreenFactory implements Factory {
    /**
     * The first nine providers supply constructor arguments in this order. The providers from
     * networkStatusProvider on are for field assignment.
     */
    public final Provider<SyncCounters> syncCounters;
    public final Provider<DeleteTrashedItemsUseCase> deleteTrashedItemsUseCase;
    public final Provider<MediaDialogFactory> mediaDialogFactory;
    public final Provider<DiagramItemsFactory> diagramItemsFactory;
    public final Provider<BadgeInfoHandler> badgeInfoHandler;
    public final Provider<TariffRepository> tariffRepository;
    public final Provider<DuplicateInteractor> duplicateInteractor;
    public final Provider<TrashRepository> trashRepository;
    public final Provider<u> dependency;
    public final Provider<NetworkStatusProvider> networkStatusProvider;
    public final Provider<SelectionJsonConfig> selectionJsonConfig;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<ScreenEventLogger> screenEventLogger;
    public final Provider<d.b.a.b<ResultRouter>> resultRouterObservable;
    public final Provider<BlockScreenFactory> blockScreenFactory;
    public final Provider<PermissionObserver> permissionObserver;
    public final Provider<ResultRouter> resultRouter;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public ScreenFactory(Provider<SyncCounters> syncCounters, Provider<DeleteTrashedItemsUseCase> deleteTrashedItemsUseCase, Provider<MediaDialogFactory> mediaDialogFactory, Provider<DiagramItemsFactory> diagramItemsFactory, Provider<BadgeInfoHandler> badgeInfoHandler, Provider<TariffRepository> tariffRepository, Provider<DuplicateInteractor> duplicateInteractor, Provider<TrashRepository> trashRepository, Provider<u> dependency, Provider<NetworkStatusProvider> networkStatusProvider, Provider<SelectionJsonConfig> selectionJsonConfig, Provider<ResourcesProvider> resourcesProvider, Provider<ScreenEventLogger> screenEventLogger, Provider<d.b.a.b<ResultRouter>> resultRouterObservable, Provider<BlockScreenFactory> blockScreenFactory, Provider<PermissionObserver> permissionObserver, Provider<ResultRouter> resultRouter) {
        this.syncCounters = syncCounters;
        this.deleteTrashedItemsUseCase = deleteTrashedItemsUseCase;
        this.mediaDialogFactory = mediaDialogFactory;
        this.diagramItemsFactory = diagramItemsFactory;
        this.badgeInfoHandler = badgeInfoHandler;
        this.tariffRepository = tariffRepository;
        this.duplicateInteractor = duplicateInteractor;
        this.trashRepository = trashRepository;
        this.dependency = dependency;
        this.networkStatusProvider = networkStatusProvider;
        this.selectionJsonConfig = selectionJsonConfig;
        this.resourcesProvider = resourcesProvider;
        this.screenEventLogger = screenEventLogger;
        this.resultRouterObservable = resultRouterObservable;
        this.blockScreenFactory = blockScreenFactory;
        this.permissionObserver = permissionObserver;
        this.resultRouter = resultRouter;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the BucketComponent parameter order, and each
        // of these providers is called exactly once here.
        BucketComponent bucketComponent = new BucketComponent(this.syncCounters.get(), this.deleteTrashedItemsUseCase.get(), this.mediaDialogFactory.get(), this.diagramItemsFactory.get(), this.badgeInfoHandler.get(), this.tariffRepository.get(), this.duplicateInteractor.get(), this.trashRepository.get(), this.dependency.get());
        // Field assignment begins only after the component exists, so until get() returns these
        // fields are not yet filled.
        bucketComponent.networkStatusProvider = this.networkStatusProvider.get();
        // provided, but the value is not kept
        this.selectionJsonConfig.get();
        bucketComponent.resourcesProvider = this.resourcesProvider.get();
        bucketComponent.screenEventLogger = this.screenEventLogger.get();
        bucketComponent.resultRouterObservable = this.resultRouterObservable.get();
        bucketComponent.blockScreenFactory = this.blockScreenFactory.get();
        bucketComponent.permissionObserver = this.permissionObserver.get();
        bucketComponent.resultRouter = this.resultRouter.get();
        // Nothing is cached between calls, so sharing a component has to come from the caller's
        // scope.
        return bucketComponent;
    }
}
