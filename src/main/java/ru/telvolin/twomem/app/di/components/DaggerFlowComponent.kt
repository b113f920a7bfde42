package ru.telvolin.twomem.app.di.components

import app.files.selection.TrashDependencies
import app.files.selection.RouterFactory
import androidx.lifecycle.ViewModel
import app.album.cache.ContentUpdater
import app.autoload.AutoLoadViewModel
import app.autoload.AutoLoadDependencies
import app.auth.onboarding.AuthOnboardingPresenter
import app.auth.onboarding.steps.FirstStepPresenter
import app.auth.onboarding.steps.SecondStepPresenter
import app.auth.onboarding.steps.ThirdStepPresenter
import onboarding.OnboardingViewModel
import app.provider.limits.SetupTariffUseCase
import app.provider.limits.ResourcesHolder
import app.provider.limits.TariffChoicePresenter
import app.provider.limits.TariffChoiceScreenFactory
import app.provider.limits.TariffItemFactory
import app.provider.limits.TariffPresenterDeps
import app.settings.CacheResources
import app.settings.SettingsPresenter
import app.content.progress.MediaMenuFactory
import app.curtain.gallery.MoreItemsDependencies
import app.data.store.MediaSectionSelectionUseCase
import app.data.store.MediaSelectionUseCase
import app.data.store.TrashFromGalleryUseCase
import app.offline.OfflineUseCase
import ru.telvolin.twomem.features.media.item.gallery.GalleryViewModel
import app.bucket.trash.BucketViewModel
import app.content.progress.MediaDialogFactory
import app.di.binding.DeleteTrashedItemsUseCase
import app.di.binding.TrashItemsHandler
import app.di.binding.TrashSelectionTracker
import ru.telvolin.twomem.features.optimization.bucket.domain.RestoreFromTrashUseCase
import androidx.lifecycle.ViewModelProvider
import app.auth.session.AuthRepositories
import app.data.SecurityPresenter
import app.block.BlockViewModel
import app.content.progress.SyncFragmentController
import app.contacts.ContactsFlowScreen
import app.data.di.PinEnterScreenFactory
import app.di.factories.FilesUploadValidator
import app.di.factories.FolderContentTracker
import app.di.factories.FolderItemMapper
import app.di.factories.FolderSelectionTracker
import app.di.factories.FolderViewModel
import app.di.providers.SpannableFormatter
import app.di.storage.TrackMigrationInfoUseCase
import app.files.data.FileIconResolver
import app.files.search.FilesSearchContentTracker
import ru.telvolin.twomem.features.files.folder.add.AddFolderViewModel
import app.di.factories.files.FolderPicker
import app.files.data.MoveFilesUseCaseFactory
import app.files.selection.ResourceFormatter
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase
import app.files.selection.FilesSyncViewModel
import app.migration.notify.CacheFactory as NotifyMigrationCacheFactory
import app.di.storage.PreferencesFactory as MigrationWorkFactory
import app.migration.notify.NotifyMigrationClickListener
import app.more.MoreFlowNavigator
import app.pdf.PdfViewerBase
import app.albums.list.AlbumsViewModel
import app.albums.list.AlbumsDependencies
import app.albums.list.MoveToAlbumUseCase
import app.album.data.AlbumContentUseCase
import app.album.data.AlbumDeleteUseCase
import app.album.data.DeleteFromAlbumUseCase
import app.album.add.AddAlbumViewModel
import app.album.add.AlbumStore
import app.album.add.CreateAlbumUseCase
import app.media.album.show.ShowAlbumViewModel
import app.media.album.show.ShareUseCase
import app.media.more.ShowMoreMediaViewModel
import ru.telvolin.twomem.features.media.item.show.ShowMediaViewModel
import app.media.show.PlayerPager
import app.access.settings.list.AccessListItemFactory
import app.access.settings.list.AccessSettingsViewModel
import app.media.content.sync.TrackMediaItemViewModel
import app.media.more.ContentScreenFactory
import app.media.more.MoreMediaViewModel
import app.di.data.AlbumsState
import app.di.data.AlbumsDependencies as MediaImagesDependencies
import ru.telvolin.twomem.features.media.item.add.AddMediaViewModel
import app.upload.list.ActiveOperationsTracker
import app.upload.list.UploadPreviewMapper
import app.upload.list.UploadsViewModel
import app.service.wrapper.UploadItemMapper
import app.contacts.copy.ContactsAutoLoadPermission
import app.contacts.copy.ContactsCopyPresenter
import app.contacts.copy.ContactsCopyViewModel
import app.contacts.copy.ContactsStoryTracker
import app.contacts.copy.ContactStoryMapper
import app.contacts.copy.CopyContactsDependencies
import app.contacts.detail.ContactDetailViewModel
import app.contacts.detail.domain.LoadContactsDetailUseCase
import app.contacts.factory.cache.entry.SearchResultBuilder
import app.contacts.factory.dao.LocalContactsReader
import app.contacts.sync.ContactsBackupUploader
import app.contacts.sync.ContactsCopyManager
import app.more.aboutapp.AboutAppViewModel
import ru.telvolin.twomem.features.more.support.SupportViewModel
import app.support.WriteToUsPresenter
import supportflow.SupportFlowPresenter
import writetous.WriteToUsViewModel
import rating.AppRatingViewModel
import io.FeedbackViewModel
import rating.RatingInteractor
import more.MoreViewModel
import webview.WebViewModel
import oldauth.Old2memAuthViewModel
import api.TokenManager
import premium.PremiumViewModel
import options.UpsaleOnEventViewModel
import upload.UpsaleOnUploadViewModel
import app.migration.notify.NotifyMigrationViewModel
import app.injection.settings.PushSettingsViewModel
import app.injection.settings.CheckNewMediaUseCase
import app.injection.settings.NotificationsChecker
import ru.telvolin.twomem.features.more.MoreMenuFactory
import ru.telvolin.twomem.features.files.search.FilesSearchViewModel
import app.data.di.PinPresenter
import app.feature.user.AuthViewModel
import app.security.fingerprint.BiometricAuthenticator
import app.security.fingerprint.FingerprintAuthManager
import app.di.component.FragmentInjector
import app.di.factory.OptimizationScreenFactory
import app.di.factory.OptimizationViewModel
import app.di.providers.StorageInfo
import app.diagram.items.DiagramItemsFactory
import app.flow.fragment.ScreenArgsFragment
import ru.telvolin.twomem.common.presentation.flow.FlowFragment
import ru.telvolin.twomem.features.security.pin.PinFragment
import app.feature.user.AuthFlowScreenProvider
import app.flow.fragment.FlowRouter
import app.ui.base.BaseFragment2
import app.ui.base.ViewModelFactory
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.navigation.TariffListCicerone
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import javax.inject.Provider
import app.contacts.factory.cache.entry.BackupRepositoryFactory
import app.data.store.LocalMediaStoreFactory
import app.di.provider.navigation.NavigationModule
import app.di.provider.navigation.ViewModelsFactory
import app.di.storage.LocalStoreFactory as MigrationInfoFactory
import app.media.more.ControllerFactory as ContentScreenFactoryFactory
import app.provider.limits.LimitSourceFactory
import app.album.add.ClientFactory
import app.album.add.ObserverFactory
import app.album.cache.ViewModelFactory as ContentUpdaterFactory
import app.album.data.AdapterFactory as AlbumContentFactory
import app.album.data.BinderFactory
import app.album.data.DispatcherFactory
import app.albums.list.CallbackFactory
import app.auth.session.RepositoryFactory as AuthRepositoriesFactory
import app.contacts.copy.ContactsStoreFactory
import app.contacts.copy.DeviceInfoFactory as AutoLoadPermissionFactory
import app.contacts.copy.EntryFactory
import app.contacts.copy.PresenterFactory as ContactsPresenterFactory
import app.contacts.copy.UseCaseFactory as StoryTrackerFactory
import app.contacts.factory.dao.ContextStorageFactory
import app.contacts.sync.AccountFactory
import app.contacts.sync.SettingsStoreFactory as CopyManagerFactory
import app.content.progress.PayloadFactory
import app.content.progress.UserFactory
import app.curtain.gallery.TariffPresenterFactory as MoreItemsDependenciesFactory
import app.data.store.InstanceFactory
import app.di.binding.DatabaseFactory as TrashItemsHandlerFactory
import app.di.binding.StateFactory
import app.di.binding.WrapperFactory as DeleteTrashedItemsFactory
import app.di.data.LoaderFactory as MediaImagesFactory
import app.di.data.RepositoryFactory as AlbumsStateFactory
import app.di.factories.ContentObserverFactory
import app.di.factories.LocalStoreFactory
import app.di.factories.RepositoryFactory as FolderItemMapperFactory
import app.di.factories.SyncManagerFactory
import app.di.providers.StorageInfoProvider
import app.diagram.items.SessionCacheFactory
import app.offline.LoaderFactory as OfflineLoaderFactory
import app.provider.limits.LimitStoreFactory
import app.provider.limits.TariffUseCaseFactory
import app.service.wrapper.ConfigProvider as UploadItemMapperProvider
import app.settings.WrapperFactory as CacheResourcesFactory
import app.upload.list.AdapterProvider
import app.upload.list.HelperProvider
import theme.ChooseThemeViewModel
import theme.ThemeStore
import ru.telvolin.twomem.app.App
import profile.PremiumOffer
import profile.ProfileRepository
import profile.ProfileViewModel
import promo.PromocodesFlowViewModel
import promo.PromocodesViewModel
import bonusapps.BonusesViewModel
import ru.telvolin.twomem.features.files.open.unknown.UnknownFileViewModel
import app.files.selection.FilesDownloader
import tariff.OptionsPresenter

/**
 * Зависимости одного потока: своя навигация и модели экранов потока.
 */
class DaggerFlowComponent private constructor(private val app: DaggerAppComponent) : FlowComponent, FragmentInjector {

    class Builder {
        /**
         * Set only through appComponent(). Calling build() before it throws
         * UninitializedPropertyAccessException, because this is lateinit.
         */
        private lateinit var appComponent: app.di.component.AppComponent

        /**
         * Returns this Builder, so the call can be chained into build().
         */
        fun appComponent(appComponent: app.di.component.AppComponent) = apply { this.appComponent = appComponent }

        /**
         * The cast requires the supplied AppComponent to be a DaggerAppComponent. Any other
         * implementation fails here with ClassCastException. This component reads the app's
         * getters and properties directly, not through the interface.
         */
        fun build(): FlowComponent = DaggerFlowComponent(appComponent as DaggerAppComponent)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * There is one navigation holder per component instance. Every view model this component
     * injects gets the same router and cicerone, and so does every migration click listener it
     * builds. Screens of one flow therefore navigate through a shared router, and a second
     * component has its own.
     */
    private val cicerone = TariffListCicerone(FlowRouter())

    /**
     * Wraps a constructor call so that each Provider.get() builds a fresh instance and runs
     * inject(BaseFragment2) on it before returning. A view model is never handed out without the
     * flow fields set. Nothing is cached, so two get() calls give two separate objects.
     */
    private fun <VM : BaseFragment2> create(viewModel: () -> VM) = Provider<ViewModel> { viewModel().also(::inject) }

    /**
     * Property initialisers run top to bottom. This map is built after cicerone, and the create
     * calls only capture lambdas, so no app getter or factory runs while the component is
     * constructed. Keys must be unique: mapOf keeps the last value for a repeated key, so a
     * duplicate class would silently replace the earlier entry.
     */
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        PinEnterScreenFactory::class.java to create { PinEnterScreenFactory() },
        AuthOnboardingPresenter::class.java to create { AuthOnboardingPresenter(app.securityManager) },
        FirstStepPresenter::class.java to create { FirstStepPresenter() },
        SecondStepPresenter::class.java to create { SecondStepPresenter() },
        ThirdStepPresenter::class.java to create { ThirdStepPresenter(AutoLoadDependencies(app.autoLoadRepository, app.permissionObserver)) },
        OnboardingViewModel::class.java to create { OnboardingViewModel() },
        AuthFlowScreenProvider::class.java to create { AuthFlowScreenProvider() },
        AuthViewModel::class.java to create {
            // AuthRepositories is assembled from three lazily wrapped repository getters. The
            // getters run only when the factory asks for them, not when this entry is registered.
            AuthViewModel(app.getStartFlowUseCase, AuthRepositoriesFactory(u0.a.a { app.getAuthRepository() }, u0.a.a { app.getUserRepository() }, u0.a.a { app.getTariffRepository() }).get() as AuthRepositories,
                app.syncManager, app.baseEndPoints)
        },
        PinPresenter::class.java to create { PinPresenter(app.securityManager, app.getStartFlowUseCase) },
        SecurityPresenter::class.java to create { SecurityPresenter(app.securityManager) },
        OptimizationScreenFactory::class.java to create { OptimizationScreenFactory() },
        SyncFragmentController::class.java to create { SyncFragmentController(app.syncManager) },
        FilesSyncViewModel::class.java to create { FilesSyncViewModel(app.syncManager) },
        ContactsFlowScreen::class.java to create { ContactsFlowScreen() },
        MoreFlowNavigator::class.java to create { MoreFlowNavigator() },
        SupportFlowPresenter::class.java to create { SupportFlowPresenter() },
        FolderViewModel::class.java to create {
            // The helper calls here (folderContentTracker, folderSelectionTracker,
            // notifyMigrationClickListener) each construct a new factory on every call. Each
            // FolderViewModel receives its own set rather than objects shared with other view
            // models.
            FolderViewModel(
                folderContentTracker(),
                app.getShareRepository(), folderSelectionTracker(), app.getUploader(),
                ContentObserverFactory(Provider { app.getResourcesProvider() }, Provider { app.getContext().contentResolver }).get() as FilesUploadValidator,
                notifyMigrationClickListener(),
                RouterFactory(Provider { app.getFileRepository() }, Provider { app.getTrashRepository() }).get() as TrashDependencies, app.getDownloadHandler()
            )
        },
        FilesSearchViewModel::class.java to create {
            // This entry and FolderViewModel call folderItemMapper() and folderSelectionTracker()
            // separately, so the two view models do not share those objects through this
            // component.
            FilesSearchViewModel(FilesSearchContentTracker(app.getFileRepository(), SpannableFormatter(), folderItemMapper()),
                folderSelectionTracker())
        },
        BlockViewModel::class.java to create { BlockViewModel() },
        AddFolderViewModel::class.java to create { AddFolderViewModel(app.getFileRepository()) },
        FolderPicker::class.java to create {
            // MoveFilesUseCase and ResourceFormatter are built per FolderPicker instance. Only the
            // file repository and scheduler config come from the app component.
            FolderPicker(folderContentTracker(), app.getFileRepository(), app.getSetSchedulersConfig(),
                MoveFilesUseCaseFactory(Provider { app.getFileRepository() }).get() as MoveFilesUseCase,
                ResourceFormatter(app.getResourcesProvider()))
        },
        SettingsPresenter::class.java to create {
            // SetupTariffUseCase is constructed inline here and in several other entries. Each
            // view model gets its own instance, built over the same tariff repository, user
            // repository and storage.
            SettingsPresenter(app.getUserRepository(), app.getPreferenceTracker(), offlineUseCase(), CacheResourcesFactory(u0.a.a { app.getResourcesProvider() }).get() as CacheResources,
                app.getUserApi2(), SetupTariffUseCase(app.getTariffRepository(), app.getUserRepository(), app.getStorage()))
        },
        GalleryViewModel::class.java to create {
            // MediaSectionSelectionUseCase is read from InstanceFactory.INSTANCE inside a
            // Provider, so it is fetched only when LocalMediaStoreFactory calls get().
            GalleryViewModel(app.getMediaPageLoader(), app.getGroupedItemsHandler(),
                LocalMediaStoreFactory(Provider { app.getContext() }, Provider { app.getGroupedItemsHandler() },
                    Provider { InstanceFactory.INSTANCE.get() as MediaSectionSelectionUseCase }).get(), app.syncManager,
                app.albumRepository, MoreItemsDependenciesFactory(Provider { app.getMediaRepository() }, Provider { app.albumRepository }, Provider { app.getNetworkStatusProvider() }).get(),
                UserFactory(Provider { app.getResourcesProvider() }).get(), app.getDownloadHandler(), offlineUseCase(), app.getUploader(),
                notifyMigrationClickListener(),
                trashFromGalleryUseCase(),
                app.getWorkManager())
        },
        AutoLoadViewModel::class.java to create {
            AutoLoadViewModel(app.getPreferenceTracker(), app.autoLoadRepository, MediaDialogFactory(app.getResourcesProvider()))
        },
        BucketViewModel::class.java to create {
            // TrashSelectionTracker comes from StateFactory.INSTANCE. Both trash use cases are
            // built from the app's trash and media repositories for each BucketViewModel.
            BucketViewModel(app.getTrashPagingUseCase(), TrashItemsHandlerFactory(Provider { app.getResourcesProvider() }).get() as TrashItemsHandler, StateFactory.INSTANCE.get() as TrashSelectionTracker,
                app.getTrashMediaDownloader(), DeleteTrashedItemsFactory(Provider { app.getTrashRepository() }, Provider { app.getMediaRepository() }).get() as DeleteTrashedItemsUseCase,
                app.getMediaPageLoader(), RestoreFromTrashUseCase(app.getTrashRepository()), app.syncManager, app.getSyncCounters(),
                app.getResourcesProvider(), app.getTariffRepository())
        },
        PdfViewerBase::class.java to create { PdfViewerBase() },
        ChooseThemeViewModel::class.java to create { ChooseThemeViewModel(ThemeStore(app.getContext()), app.getContext() as App) },
        ProfileViewModel::class.java to create { ProfileViewModel(ProfileRepository(app.getUserApi()), PremiumOffer(app.getDatabase().userDao())) },
        PromocodesFlowViewModel::class.java to create { PromocodesFlowViewModel() },
        BonusesViewModel::class.java to create { BonusesViewModel(app.getUserApi2()) },
        UnknownFileViewModel::class.java to create { UnknownFileViewModel(app.getFileRepository(), FilesDownloader(app.getDownloadHandler())) },
        PromocodesViewModel::class.java to create {
            PromocodesViewModel(app.getUserApi(), app.getSharedPreferences(), PromocodesViewModel.Session(app.getSessionTokenManager()), app.getContext())
        },
        TariffChoiceScreenFactory::class.java to create { TariffChoiceScreenFactory() },
        OptionsPresenter::class.java to create {
            // The LimitStoreFactory chain is repeated in TariffChoicePresenter. Each presenter
            // builds its own TariffPresenterDeps and TariffItemFactory rather than sharing one.
            OptionsPresenter(
                LimitStoreFactory(u0.a.a { LimitSourceFactory(u0.a.a { app.getResourcesProvider() }, u0.a.a { SpannableFormatter() }).get() as TariffItemFactory }, u0.a.a { app.getTariffRepository() },
                    u0.a.a { app.getUserRepository() }).get() as TariffPresenterDeps,
                app.getUserApi2(), app.getSwitchOptionsRepository(),
                SetupTariffUseCase(app.getTariffRepository(), app.getUserRepository(), app.getStorage())
            )
        },
        TariffChoicePresenter::class.java to create {
            TariffChoicePresenter(
                LimitStoreFactory(u0.a.a { LimitSourceFactory(u0.a.a { app.getResourcesProvider() }, u0.a.a { SpannableFormatter() }).get() as TariffItemFactory }, u0.a.a { app.getTariffRepository() },
                    u0.a.a { app.getUserRepository() }).get() as TariffPresenterDeps,
                SetupTariffUseCase(app.getTariffRepository(), app.getUserRepository(), app.getStorage()), TariffUseCaseFactory(u0.a.a { app.getResourcesProvider() }).get() as ResourcesHolder,
                app.securityManager, app.getUserApi2()
            )
        },
        AlbumsViewModel::class.java to create {
            // albumContentUseCase(), mediaDialogFactory() and albumDeleteUseCase() build new
            // objects on each call. The album screens below each receive separate instances over
            // the same album repository.
            AlbumsViewModel(app.getAlbumsTracker(), albumContentUseCase(),
                MoveToAlbumUseCase(app.getAlbumEndpoints(), CallbackFactory(Provider { app.albumRepository }, Provider { app.getTransactionRunner() }).get()),
                mediaDialogFactory(), albumDeleteUseCase(), app.getSchedulersConfig())
        },
        ShowAlbumViewModel::class.java to create {
            ShowAlbumViewModel(contentScreenFactory(), albumContentUseCase(), mediaDialogFactory(),
                DispatcherFactory(Provider { app.albumRepository }).get(), albumDeleteUseCase(), app.syncManager, app.albumRepository,
                app.getMediaRepository())
        },
        MoreMediaViewModel::class.java to create { MoreMediaViewModel(contentScreenFactory()) },
        ShowMediaViewModel::class.java to create {
            // A new PlayerPager is created for every view model instance, so players are not
            // shared between media screens.
            ShowMediaViewModel(DeleteFromAlbumUseCase(app.albumRepository), contentScreenFactory(),
                PlayerPager(app.getContentMediaSourceFactory(), app.getContext()), trashFromGalleryUseCase())
        },
        ShowMoreMediaViewModel::class.java to create {
            ShowMoreMediaViewModel(DeleteFromAlbumUseCase(app.albumRepository), contentScreenFactory(),
                PlayerPager(app.getContentMediaSourceFactory(), app.getContext()))
        },
        AccessSettingsViewModel::class.java to create {
            AccessSettingsViewModel(AccessListItemFactory(), ShareUseCase(app.sharingEndpoints, app.getShareRepository()), app.getShareRepository())
        },
        AddAlbumViewModel::class.java to create {
            AddAlbumViewModel(ClientFactory(Provider { app.albumRepository }).get(), ObserverFactory(Provider { app.albumRepository }).get(),
                mediaDialogFactory(), UserFactory(Provider { app.getResourcesProvider() }).get(), app.getMediaRepository(), app.getUploader())
        },
        AddMediaViewModel::class.java to create {
            // The duplicate interactor is passed directly and also wrapped into AlbumsState, so
            // this view model reaches it through two paths.
            AddMediaViewModel(MediaImagesFactory(u0.a.a { app.getMediaRepository() }, u0.a.a { app.getResourcesProvider() }).get() as MediaImagesDependencies,
                app.getTariffRepository(), app.getDuplicateInteractor(),
                AlbumsStateFactory(u0.a.a { app.getDuplicateInteractor() }, u0.a.a { app.getFileRepository() }).get() as AlbumsState)
        },
        UploadsViewModel::class.java to create {
            // The nested UploadPreviewMapper is built lazily inside AdapterProvider. It is
            // constructed only when the tracker factory resolves it.
            UploadsViewModel(
                AdapterProvider(u0.a.a { app.getUploadRepository() }, u0.a.a { app.getResourcesProvider() },
                    u0.a.a { HelperProvider(u0.a.a { app.getResourcesProvider() }, u0.a.a { app.fileIconResolver() }).get() as UploadPreviewMapper })
                    .get() as ActiveOperationsTracker,
                app.getUploader(), mediaDialogFactory(), UploadItemMapperProvider(u0.a.a { app.getResourcesProvider() }).get() as UploadItemMapper)
        },
        ContactsCopyViewModel::class.java to create {
            // contactStoryMapper() and contactsCopyManager() are called more than once here. Each
            // call creates a separate Provider or manager, so the presenter, the story tracker and
            // the copy dependencies do not hold the same instance through this component.
            ContactsCopyViewModel(
                ContactsPresenterFactory(Provider { AutoLoadPermissionFactory(Provider { app.getResourcesProvider() }, Provider { app.autoLoadRepository }).get() as ContactsAutoLoadPermission },
                    Provider { app.contactsRepository }, Provider { BackupRepositoryFactory(Provider { SpannableFormatter() }, Provider { app.getResourcesProvider() }).get() as SearchResultBuilder },
                    Provider { trackMigrationInfoUseCase() }, Provider { app.getSwitchOptionsRepository() }).get() as ContactsCopyPresenter,
                StoryTrackerFactory(Provider { app.getContactsDependencies() }, contactStoryMapper(), Provider { app.getResourcesProvider() })
                    .get() as ContactsStoryTracker,
                notifyMigrationClickListener(), app.getUploader(), app.contactsRepository, contactsCopyManager(),
                EntryFactory(contactStoryMapper(), Provider { contactsCopyManager() },
                    AccountFactory(Provider { app.contactsRepository }, Provider { app.getResourcesProvider() }, Provider { app.getUploader() }),
                    Provider { app.getContactsDependencies() }, Provider { app.getTransactionRunner() }).get() as CopyContactsDependencies
            )
        },
        ContactDetailViewModel::class.java to create {
            ContactDetailViewModel(LoadContactsDetailUseCase(app.contactsRepository, app.getResourcesProvider()), contactsCopyManager())
        },
        AboutAppViewModel::class.java to create { AboutAppViewModel() },
        SupportViewModel::class.java to create { SupportViewModel() },
        WriteToUsPresenter::class.java to create { WriteToUsPresenter(app.getSharedPreferences(), app.getUserApi(), app.getUserRepository()) },
        WriteToUsViewModel::class.java to create {
            WriteToUsViewModel(app.getSharedPreferences(), app.getUserApi(), app.getUserRepository(), app.getContext().contentResolver)
        },
        NotifyMigrationViewModel::class.java to create { NotifyMigrationViewModel() },
        AppRatingViewModel::class.java to create { AppRatingViewModel(RatingInteractor(app.getSharedPreferences())) },
        FeedbackViewModel::class.java to create { FeedbackViewModel(app.getContext(), app.getWorkManager()) },
        MoreViewModel::class.java to create {
            MoreViewModel(app.getUserRepository(), app.getUserApi2(), SetupTariffUseCase(app.getTariffRepository(), app.getUserRepository(), app.getStorage()),
                app.getBadgeInfoHandler(), RatingInteractor(app.getSharedPreferences()), app.getPreferenceTracker())
        },
        WebViewModel::class.java to create { WebViewModel(TokenManager(app.getSharedPreferences())) },
        Old2memAuthViewModel::class.java to create { Old2memAuthViewModel(app.baseEndPoints) },
        PremiumViewModel::class.java to create { PremiumViewModel(app.getUserRepository(), app.getWorkManager()) },
        UpsaleOnEventViewModel::class.java to create { UpsaleOnEventViewModel(app.getUserApi2()) },
        UpsaleOnUploadViewModel::class.java to create { UpsaleOnUploadViewModel(app.getUserApi2()) },
        PushSettingsViewModel::class.java to create {
            PushSettingsViewModel(app.prefsStore, MoreMenuFactory(app.getResourcesProvider()),
                CheckNewMediaUseCase(app.getWorkManager(), app.getSharedPreferences()), NotificationsChecker(app.getContext()))
        },
        OptimizationViewModel::class.java to create {
            // StorageInfo is taken from StorageInfoProvider.instance inside a Provider, so it is
            // read only when SessionCacheFactory resolves it.
            OptimizationViewModel(app.getSyncCounters(), SessionCacheFactory(Provider { StorageInfoProvider.instance.get() as StorageInfo }).get(), app.getBadgeInfoHandler(),
                app.getTariffRepository(), app.getDuplicateInteractor(), app.getTrashRepository())
        }
    )

    /**
     * The router is passed lazily as cicerone.router, which is the same router the flow's view
     * models get. The work dependencies are built from the app's WorkManager and SharedPreferences
     * only when requested.
     */
    private fun notifyMigrationClickListener() =
        NotifyMigrationCacheFactory(u0.a.a<app.flow.fragment.FlowRouter> { cicerone.router }, u0.a.a {
            MigrationWorkFactory(u0.a.a { app.getWorkManager() }, u0.a.a { app.getSharedPreferences() }).get() as app.di.storage.MigrationWorkDependencies
        }).get() as NotifyMigrationClickListener

    /**
     * This builds a new ContentScreenFactory on each call. Every album and media view model gets
     * its own instance.
     */
    private fun contentScreenFactory() = ContentScreenFactoryFactory(Provider { app.getResourcesProvider() }, Provider { app.albumRepository },
        Provider { app.syncManager }, Provider { app.getMediaRepository() }, Provider { app.getPreferenceTracker() },
        Provider { app.getNetworkStatusProvider() }, Provider { app.getSyncCounters() }).get() as ContentScreenFactory

    /**
     * This builds a new copy manager on every call, including the Provider passed to EntryFactory.
     */
    private fun contactsCopyManager() =
        CopyManagerFactory(Provider { app.getContext() }, Provider { app.contactsRepository }, ContextStorageFactory(Provider { app.getContext() })).get()

    /**
     * Returns a Provider, not a mapper. Every get() on it builds a new ContactsStoreFactory and
     * mapper.
     */
    private fun contactStoryMapper() = Provider { ContactsStoreFactory(Provider { app.getResourcesProvider() }).get() as ContactStoryMapper }

    private fun folderSelectionTracker() = LocalStoreFactory(Provider { app.getContext() }).get() as FolderSelectionTracker

    private fun trackMigrationInfoUseCase() = MigrationInfoFactory(u0.a.a { app.getPreferenceTracker() }).get() as TrackMigrationInfoUseCase

    /**
     * This builds a new use case per call. GalleryViewModel and ShowMediaViewModel each hold their
     * own over the same trash and media repositories.
     */
    private fun trashFromGalleryUseCase() =
        TrashFromGalleryUseCase(app.getTrashRepository(), app.getMediaRepository(), app.getSyncCounters(), app.getTransactionRunner())

    private fun mediaDialogFactory() = PayloadFactory(Provider { app.getResourcesProvider() }).get()

    private fun albumContentUseCase() = AlbumContentFactory(Provider { app.albumRepository }).get()

    private fun albumDeleteUseCase() = BinderFactory(Provider { app.albumRepository }).get()

    /**
     * The ContentUpdater is assembled from the album DAO, the media repository and the album
     * content cache. It is built only when the loader factory resolves it, and again on every
     * offlineUseCase() call.
     */
    private fun offlineUseCase() = OfflineLoaderFactory(u0.a.a { app.getResourcesProvider() }, u0.a.a { app.getMediaRepository() },
        u0.a.a { ContentUpdaterFactory(Provider { app.getDatabase().albumDao() }, Provider { app.getMediaRepository() }, Provider { app.getAlbumContentCache() })
            .get() as ContentUpdater }).get() as OfflineUseCase

    /**
     * folderItemMapper is supplied through a Provider, so a mapper is built only when the tracker
     * factory asks for it.
     */
    private fun folderContentTracker() =
        SyncManagerFactory(Provider { app.getFileRepository() }, Provider { app.syncManager },
            Provider { trackMigrationInfoUseCase() }, Provider { app.getSwitchOptionsRepository() },
            Provider { app.getResourcesProvider() }, Provider { folderItemMapper() }).get() as FolderContentTracker

    private fun folderItemMapper() =
        FolderItemMapperFactory(Provider { app.getResourcesProvider() }, Provider { app.fileIconResolver() }, Provider { app.baseEndPoints })
            .get() as FolderItemMapper

    /**
     * This builds a new factory on every call, but all of them read the same viewModels map.
     * Instances still come from the per-entry Providers, so each request creates and injects a
     * fresh view model.
     */
    override fun viewModelFactory(): ViewModelProvider.Factory = ViewModelsFactory(NavigationModule(), Provider { viewModels }).get() as ViewModelFactory

    /**
     * Called from every create Provider before the instance is returned. The shared base injection
     * runs first, then the fields tied to this flow.
     */
    override fun inject(viewModel: BaseFragment2) {
        app.injectBase(viewModel)
        viewModel.permissionRequester = app.permissionObserver
        viewModel.blockFeatureUseCase = app.blockScreenFactory
        viewModel.router = cicerone.router
        viewModel.cicerone = cicerone
        // Screens that take arguments receive this component as their screen data source.
        if (viewModel is ScreenArgsFragment) viewModel.screenData = this
        // Only media-tracking view models get the menu factory, downloader and a fresh
        // OfflineUseCase. Other view models leave these fields untouched.
        if (viewModel is TrackMediaItemViewModel) {
            viewModel.menuFactory = MediaMenuFactory(app.getResourcesProvider())
            viewModel.downloader = app.getDownloadHandler()
            viewModel.offlineUseCase = offlineUseCase()
        }
    }

    /**
     * Each fragment gets its own factory instance from viewModelFactory(), backed by the same view
     * model map.
     */
    override fun inject(fragment: ScreenFragment<BaseFragmentViewModel>) {
        fragment.viewModelFactory = viewModelFactory()
        fragment.navigationClient = app.navigationClient
        fragment.navigationInfoBuilder = app.getNavigationInfoBuilder()
    }

    override fun inject(fragment: ScreenDialogFragment<BaseFragmentViewModel>) {
        fragment.viewModelFactory = viewModelFactory()
        fragment.navigationClient = app.navigationClient
    }

    override fun showFlowScreen(screen: FlowFragment<ScreenArgsFragment>) {}

    /**
     * Delegates to the ScreenFragment overload, so a plain screen gets the same factory and
     * navigation fields.
     */
    override fun showScreen(screen: ScreenFragment<BaseFragment2>) = inject(screen)

    /**
     * Delegates to the dialog overload.
     */
    override fun showDialogScreen(screen: ScreenDialogFragment<BaseFragment2>) = inject(screen)

    override fun showPinScreen(screen: PinFragment) {
        // The cast is unchecked because the type argument is erased at runtime. Only the
        // ScreenFragment type itself is checked, so the common screen injection can be reused for
        // the PIN screen.
        @Suppress("UNCHECKED_CAST")
        inject(screen as ScreenFragment<BaseFragmentViewModel>)
        // The PIN-specific fields are set after the common screen fields.
        screen.curtainHolder = app.getCurtainHolder()
        // A new BiometricAuthenticator is built for every PIN screen shown.
        screen.biometricAuthenticator =
            BiometricAuthenticator(app.permissionProvider, FingerprintAuthManager(app.getContext()), app.getResourcesProvider())
        screen.securityManager = app.securityManager
    }
}
