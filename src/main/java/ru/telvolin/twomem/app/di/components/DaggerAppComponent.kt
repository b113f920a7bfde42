package ru.telvolin.twomem.app.di.components

import analytics.AnalyticsManager
import analytics.ScreenEventLogger
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import api.BaseEndPoints
import api.NetworkStatusProvider
import api.TokenManager
import app.album.cache.AlbumContentCache
import app.album.data.AlbumMapper
import app.album.data.AlbumRepository
import app.albums.list.AlbumsTracker
import app.block.BlockScreenFactory
import app.cache.di.PrefsStore
import app.cache.di.TransactionRunner
import app.cache.factory.BadgeInfoHandler
import app.cache.factory.PreferenceTracker
import app.cache.factory.SelectionJsonConfig
import app.contacts.copy.ContactStoryMapper
import app.contacts.factory.dao.ContactsDependencies
import app.contacts.factory.dao.ContactsRepository
import app.content.progress.ContentMediaSourceFactory
import app.content.progress.MediaDialogFactory
import app.core2.ActivityProvider
import app.core2.AppUpdater
import app.core2.AppViewModel
import app.core2.ErrorReporter
import app.curtain.CurtainHolder
import app.data.SecurityManager
import app.data.di.PinRetryTimer
import app.data.store.AuthDataSourceFactory
import app.data.store.GroupedItemsHandler
import app.data.store.MediaItemMapper
import app.data.store.MediaPageLoader
import app.data.store.MediaRepository
import app.data.store.SyncCounters
import app.data.trash.TrashEntityFactory
import app.data.trash.TrashRepository
import app.di.binding.TrashItemsContext
import app.di.binding.TrashItemsFactory
import app.di.binding.TrashMediaDownloader
import app.di.binding.TrashPagingUseCase
import app.di.context.DownloadHandler
import app.di.context.DownloadToDeviceUseCase
import app.core.api.AuthAgent
import app.di.modules.ApiModule
import app.di.modules.EnvironmentProvider
import app.di.modules.MoshiProvider
import app.di.modules.RetrofitModule
import app.di.modules.PlainOkHttpProvider
import app.di.modules.HeadersOkHttpProvider
import api.ErrorsHandler
import app.di.presenter.AuthDependencies
import app.di.presenter.GetStartFlowUseCase
import app.di.provider.navigation.DatabaseProvider
import app.di.providers.BaseSchedulerExecutor
import app.di.providers.IndexCache
import app.di.providers.ResourcesProvider
import app.di.providers.SchedulersConfig
import app.di.providers.SpannableFormatter
import app.di.storage.ClearTablesUseCase
import app.di.storage.MigrationSyncController
import app.di.storage.MigrationSyncDependencies
import app.duplicate.state.DuplicateInteractor
import app.duplicate.state.LocalMediaTracker
import app.duplicate.state.ContentStoreFactory as LocalMediaTrackerFactory
import app.duplicate.state.RepositoryFactory as DuplicateInteractorFactory
import app.autoload.ReaderFactory as ImagesTrackerFactory
import app.autoload.ResolverFactory as VideosTrackerFactory
import app.feature.user.dao.AuthRepository
import app.feature.user.dao.UserRepository
import app.features.switchoptions.SwitchOptionsRepository
import app.files.data.FileIconResolver
import app.files.data.FileRepository
import app.files.data.FileRowMapper
import app.media.album.show.FavoriteMediaSource
import app.navigation.NavigationInfoBuilder
import app.network.api.AlbumApi
import app.network.api.AlbumEndpoints
import app.network.api.ApiClient
import app.core.api.services.SharingEndpoints
import app.network.api.AuthApi
import app.network.api.AuthEndpoints
import app.network.api.ContactsApi
import app.network.api.ContactsEndpoints
import app.network.api.FileEndpoints
import app.network.api.FolderApi
import app.network.api.MediaApi
import app.network.api.RequestBuilder
import app.network.api.SharingApi
import app.network.api.TariffApi
import app.network.api.TariffApi2
import app.network.api.TrashApi
import app.network.api.UploadApi
import app.network.api.UploadEndpoints
import app.network.api.UserApi
import app.data.store.TrashFromGalleryUseCase
import app.network.interceptors.AuthInterceptor
import app.network.interceptors.TokenAuthenticator
import app.offline.ObserverRegistry
import app.prefs.db.RoomTransactionRunner
import app.offline.OfflineDependencies
import app.permission.PermissionChecker
import app.permission.PermissionObserver
import app.provider.cache.SyncDependencies
import app.provider.cache.SyncManager
import app.provider.limits.dao.LimitViolationsMapper
import app.provider.limits.dao.TariffMapper
import app.provider.limits.dao.TariffRepository
import app.service.wrapper.UploadDao
import app.service.wrapper.UploadItemMapper
import app.service.wrapper.UploadRepository
import app.settings.data.ShareDao
import app.settings.data.ShareRepository
import app.ui.base.ViewModelFactory
import app.upload.UploadInfoTracker
import app.upload.UploadNotificationHelper
import app.upload.Uploader
import app.upload.UploaderUseCase
import app.contacts.sync.UploadContactsUseCase
import app.autoload.AutoLoadRepository
import app.autoload.AutoLoader
import app.autoload.ContactsTracker
import app.autoload.LocalImagesTracker
import app.autoload.LocalVideosTracker
import app.contacts.sync.ContactCopyMapper
import app.contacts.sync.ContactMapper
import app.contacts.sync.ContactsSyncHolder
import app.data.store.MediaSyncLoader
import app.upload.CancelRemoteUploadWorker
import app.upload.CleanUploadWorker
import ru.telvolin.twomem.features.media.album.collections.LoadCollectionsWorker
import ru.telvolin.twomem.features.media.item.data.MediaSyncWorker
import ru.telvolin.twomem.features.more.push.CheckNewMediaWorker
import ru.telvolin.twomem.features.sync.CheckSyncInfoUseCase
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.data.persist.db.AppDatabase
import ru.telvolin.twomem.common.navigation.NavigationComponents
import ru.telvolin.twomem.features.analitycs.Analytics
import ru.telvolin.twomem.features.files.data.FileSyncLoader
import ru.telvolin.twomem.features.files.data.FileSyncWorker
import ru.telvolin.twomem.features.optimization.duplicate.LoadLocalMediaWorker
import ru.telvolin.twomem.features.permission.PermissionProvider
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import app.di.component.AppComponent
import javax.inject.Provider
import tokens.RefreshTokenRepository
import app.album.cache.SessionFactory as AlbumContentCacheFactory
import app.cache.factory.CacheStoreFactoryV2
import app.data.store.CoreFactory
import app.data.store.PreferencesFactory as SyncCountersFactory
import app.data.store.ProviderFactory as GroupedItemsFactory
import app.data.store.SettingsFactory
import app.data.store.TimerFactory
import app.data.trash.TrashRepositoryFactory
import app.di.modules.AccountServiceProvider
import app.di.modules.BillingServiceProvider
import app.di.modules.NotificationServiceProvider
import app.di.modules.ReportServiceProvider
import app.cache.di.CacheFactory as PrefsCacheFactory
import app.cache.factory.ConverterFactory
import app.di.provider.navigation.CiceroneProvider
import app.di.provider.navigation.NavigatorHolderProvider
import app.di.provider.navigation.RouterProvider
import ru.terrakok.cicerone.NavigatorHolder
import app.di.modules.CatalogServiceProvider
import app.di.modules.ContextHelperProvider
import app.di.modules.ContractServiceProvider
import app.di.modules.OrderServiceProvider
import app.di.modules.PaymentServiceProvider
import app.di.modules.ProfileServiceProvider
import app.di.modules.TariffServiceProvider
import app.di.presenter.ScreenPresenterFactory
import app.di.provider.navigation.AlbumDaoFactory
import app.di.provider.navigation.AuthModule
import app.di.provider.navigation.AuthRepositoryImplFactory
import app.di.provider.navigation.ContactsDaoFactory
import app.di.provider.navigation.ContentResolverFactory
import app.di.provider.navigation.DaoModule
import app.di.provider.navigation.ContactsStoreFactory as ContactsStoreDaoFactory
import app.di.provider.navigation.CurrentTariffDaoFactory
import app.di.provider.navigation.FileDataSourceFactory
import app.di.provider.navigation.MediaItemRepositoryFactory
import app.di.provider.navigation.MediaDataSourceFactory
import app.provider.limits.dao.CurrentTariffDao
import app.files.data.FileDataSource
import app.di.provider.navigation.DatabaseDaoProvider
import app.di.provider.navigation.DatabaseModule
import app.di.provider.navigation.HolderProvider
import app.di.provider.navigation.NavigationModule
import app.di.provider.navigation.ShareDaoFactory
import app.di.provider.navigation.SystemServicesModule
import app.di.provider.navigation.TokenManagerFactory
import app.di.provider.navigation.UploadDaoFactory
import app.di.provider.navigation.ViewModelsFactory
import app.media.album.show.MediaPipelineFactory
import app.provider.cache.ServiceFactory
import analytics.LimitsPresenterFactory
import analytics.LimitsStoreFactory
import app.album.data.GatewayFactory
import app.album.data.PreferencesFactory as AlbumRepositoryFactory
import app.autoload.ControllerFactory as AutoLoadControllerFactory
import app.autoload.LoaderFactory as AutoLoadContactsFactory
import app.block.SettingsStoreFactory as BlockSettingsStoreFactory
import app.cache.factory.CacheStoreFactory
import app.contacts.copy.ContactsStoreFactory
import app.contacts.factory.dao.CopyRepositoryFactory
import app.contacts.sync.CounterFactory
import app.contacts.sync.DefaultFactory
import app.contacts.sync.OrderFactory
import app.contacts.sync.ProfileStoreFactory
import app.content.progress.HandlerFactory
import app.content.progress.PayloadFactory
import app.core2.DefaultProvider
import app.curtain.FeatureFactory
import app.data.DataSourceFactory
import app.data.di.SubComponentFactory
import app.data.store.ContextBoundFactory
import app.data.store.ReaderFactory as MediaItemMapperFactory
import app.data.trash.TrashDaoFactory
import app.di.binding.NetworkFactory
import app.di.presenter.PresenterFactory as StartFlowPresenterFactory
import app.di.provider.navigation.AppDatabaseFactory
import app.di.provider.navigation.WorkManagerFactory
import app.di.providers.ContextBoundProvider
import app.di.providers.IndexCacheProvider
import app.di.providers.SchedulersConfigProvider
import app.di.storage.DatabaseDaoFactory
import app.di.storage.PrefsStoreFactory
import app.files.data.CacheFactory as FileRowMapperFactory
import app.files.data.ConfigFactory as FileIconResolverFactory
import app.files.data.StorageRepositoryFactory
import app.offline.ModelFactory as OfflineModelFactory
import app.offline.TokenFactory
import app.provider.cache.TariffCacheFactory
import app.provider.limits.dao.LimitViolationDaoFactory
import app.provider.limits.dao.LimitViolationRepositoryFactory
import app.provider.limits.dao.TariffDaoFactory
import app.service.wrapper.ConfigProvider
import app.service.wrapper.GroupProvider
import app.settings.data.AccessSettingsDaoFactory
import app.upload.ClientProvider

/**
 * Граф зависимостей приложения, собранный вручную: одиночки создаются при первом обращении.
 */
class DaggerAppComponent private constructor(private val application: App) : AppComponent, WorkerComponent {

    /**
     * application() must be called before build().
     */
    class Builder {
        private lateinit var application: App

        fun application(application: App) = apply { this.application = application }

        /**
         * Reading the lateinit application throws UninitializedPropertyAccessException if
         * application() was never called. Each build() makes a new graph with its own singletons.
         */
        fun build(): AppComponent = DaggerAppComponent(application)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * The lambda runs only when the provider's method is called, not when the provider is made.
     * This lets providers refer to properties declared further down without starting lazy chains
     * during construction.
     */
    private fun <T> provider(get: () -> T) = u0.a.a<T> { get() }

    // Системное и хранилища
    @get:JvmName("context") private val context: Context get() = application
    /**
     * One private preferences file, also read by tokenManager, authRepository, syncCounters,
     * albumRepository, fileRepository, migrationSyncController and several workers. Keys share one
     * namespace across all of them.
     */
    private val preferences: SharedPreferences by lazy { application.getSharedPreferences("systemPreferences", Context.MODE_PRIVATE) }
    /**
     * The single database instance; every DAO below is fetched from it. The result is cast, so a
     * factory returning another type fails with ClassCastException on first access.
     */
    @get:JvmName("database") private val database: AppDatabase by lazy { AppDatabaseFactory(DatabaseProvider(), Provider { context }).get() as AppDatabase }
    /**
     * One Moshi shared by both Retrofit instances, prefsStore and the selection JSON config, so
     * adapters registered on it apply to all of them.
     */
    private val moshi: Moshi by lazy { MoshiProvider(RetrofitModule()).get() as Moshi }
    /**
     * Built on the same preferences and moshi. securityManager, preferenceTracker,
     * badgeInfoHandler and autoLoadRepository all read through it.
     */
    val prefsStore by lazy { PrefsCacheFactory(provider { preferences }, provider { moshi }).get() as PrefsStore }
    @get:JvmName("resourcesProvider") private val resourcesProvider by lazy { ContextBoundProvider(provider { context }).get() as ResourcesProvider }
    @get:JvmName("schedulersConfig") private val schedulersConfig by lazy { SchedulersConfigProvider.instance.get() as SchedulersConfig }
    @get:JvmName("transactionRunner") private val transactionRunner: TransactionRunner by lazy { DatabaseDaoProvider(DatabaseModule(), provider { database }).get() as TransactionRunner }
    @get:JvmName("indexCache") private val indexCache by lazy { IndexCacheProvider.instance.get() as IndexCache }
    /**
     * Not lazy: every read goes through WorkManagerFactory again, with a fresh DatabaseProvider.
     */
    @get:JvmName("workManager") private val workManager: WorkManager get() = WorkManagerFactory.provideWorkManager(DatabaseProvider(), application)
    @get:JvmName("networkStatusProvider") private val networkStatusProvider by lazy { ContextHelperProvider(RetrofitModule(), provider { context }).get() as NetworkStatusProvider }
    /**
     * Built on the same preferences. The authenticated client and refreshTokenRepository both use
     * this one instance.
     */
    private val tokenManager by lazy { TokenManagerFactory(AuthModule(), Provider { preferences }).get() as TokenManager }
    /**
     * The same object is handed out as PermissionChecker and PermissionObserver and is injected
     * into the activity.
     */
    val permissionProvider by lazy { PermissionProvider(application) }

    // Сеть
    val baseEndPoints: BaseEndPoints by lazy { EnvironmentProvider(ApiModule(), provider { context }).get() as BaseEndPoints }
    /**
     * Also passed as ErrorsHandler to the authenticated client. The instance must implement both,
     * or the cast fails when the client asks for it.
     */
    private val errorReporter by lazy { DefaultProvider.instance.get() as ErrorReporter }
    // вход и обновление токена идут без токена доступа, остальные запросы - с ним и с обновлением при 401
    private val plainRetrofit: Retrofit by lazy {
        // Both Retrofit instances share moshi, Schedulers.io() and baseEndPoints; only the OkHttp
        // client differs.
        RetrofitModule().provideRetrofit(moshi, PlainOkHttpProvider(RetrofitModule(), provider { context }, provider { errorReporter }).get() as OkHttpClient, Schedulers.io(), baseEndPoints)
    }
    /**
     * Refresh calls use plainRetrofit, so they do not go back through the client that itself needs
     * this repository.
     */
    private val refreshTokenRepository by lazy {
        RefreshTokenRepository(plainRetrofit.create(AuthApi::class.java), baseEndPoints, tokenManager, authRepository)
    }
    /**
     * Public and built at construction, but refreshTokenRepository is created only on the first
     * get().
     */
    val refreshTokenRepositoryProvider = provider { refreshTokenRepository }
    private val retrofit: Retrofit by lazy {
        // A new AuthAgent is made on each get() of its provider; networkStatusProvider and
        // refreshTokenRepository inside it stay single.
        val client = HeadersOkHttpProvider(RetrofitModule(), provider { context }, provider { tokenManager },
            provider { AuthAgent(networkStatusProvider, refreshTokenRepository) }, provider { errorReporter as ErrorsHandler }).get() as OkHttpClient
        RetrofitModule().provideRetrofit(moshi, client, Schedulers.io(), baseEndPoints)
    }
    /**
     * Provider class names do not match what they return; the cast decides the type. For example,
     * AccountServiceProvider gives AlbumEndpoints here and BillingServiceProvider gives TrashApi.
     */
    @get:JvmName("albumEndpoints") private val albumEndpoints by lazy { AccountServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as AlbumEndpoints }
    /**
     * Only this API and the refresh API are built on plainRetrofit; all other services here use
     * retrofit.
     */
    private val authEndpoints by lazy { ProfileServiceProvider(ApiModule(), provider { plainRetrofit }, provider { baseEndPoints }).get() as AuthEndpoints }
    @get:JvmName("contactsEndpoints") private val contactsEndpoints by lazy { PaymentServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as ContactsEndpoints }
    private val fileEndpoints by lazy { OrderServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as FileEndpoints }
    /**
     * Created straight from retrofit; only CancelRemoteUploadWorker receives it.
     */
    private val uploadApi by lazy { retrofit.create(UploadApi::class.java) }
    private val uploadEndpoints by lazy { ContractServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as UploadEndpoints }
    @get:JvmName("userApi") private val userApi by lazy { NotificationServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as UserApi }
    private val tariffApi2 by lazy { TariffServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as TariffApi2 }
    @get:JvmName("trashApi") private val trashApi by lazy { BillingServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as TrashApi }
    @get:JvmName("requestBuilder") private val requestBuilder by lazy { CatalogServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as RequestBuilder }
    /**
     * SharingApi is created from retrofit once, when apiClient is first read.
     */
    @get:JvmName("apiClient") private val apiClient by lazy { ApiClient(baseEndPoints, retrofit.create(SharingApi::class.java)) }
    val sharingEndpoints by lazy { ReportServiceProvider(ApiModule(), provider { retrofit }, provider { baseEndPoints }).get() as SharingEndpoints }

    // Данные
    val securityManager by lazy { DataSourceFactory(provider { prefsStore }, provider { context }).get() as SecurityManager }
    @get:JvmName("analyticsManager") private val analyticsManager by lazy { LimitsStoreFactory(Provider { context }, Provider { resourcesProvider }, Provider { prefsStore }).get() }
    val analytics by lazy { Analytics(analyticsManager) }
    private val screenEventLogger by lazy { LimitsPresenterFactory(Provider { analyticsManager }).get() }
    /**
     * mediaPageLoader must stay behind its Provider. Its chain (mediaRepository, requestBuilder)
     * leads back to retrofit, whose client needs refreshTokenRepository and so this repository.
     * Resolving it while this lazy is running would re-enter an unfinished initializer.
     */
    @get:JvmName("authRepository") private val authRepository by lazy {
        AuthRepositoryImplFactory(AuthModule(), Provider { preferences }, Provider { database }, Provider { authEndpoints }, Provider { tokenManager },
            Provider { resourcesProvider }, Provider { mediaPageLoader }).get() as AuthRepository
    }
    /**
     * userApi and tariffApi2 both sit on the authenticated retrofit.
     */
    @get:JvmName("userRepository") private val userRepository by lazy { UserRepository(database.userDao(), userApi, tariffApi2, securityManager, prefsStore, analyticsManager) }
    /**
     * The ShareDao is fetched inside the provider; getShareDao() calls the factory separately.
     */
    @get:JvmName("shareRepository") private val shareRepository by lazy { AccessSettingsDaoFactory(provider { ShareDaoFactory.provideShareDao(daoModule, database) }).get() as ShareRepository }
    @get:JvmName("syncCounters") private val syncCounters by lazy { SyncCountersFactory(Provider { preferences }).get() }
    @get:JvmName("preferenceTracker") private val preferenceTracker by lazy { CacheStoreFactoryV2(provider { prefsStore }).get() as PreferenceTracker }
    private val dataSourceFactory by lazy { ContextBoundFactory(Provider { context }, Provider { tokenManager }).get() }
    private val mediaItemMapper by lazy { MediaItemMapperFactory(Provider { resourcesProvider }).get() }
    /**
     * mediaRepository, albumRepository and fileRepository all get the same shareRepository
     * instance.
     */
    @get:JvmName("mediaRepository") private val mediaRepository by lazy {
        CoreFactory(provider { context }, provider { requestBuilder }, provider { MediaItemRepositoryFactory.provideMediaItemRepository(daoModule, database) }, provider { FileDataSourceFactory(daoModule, Provider { database }).get() as FileDataSource },
            provider { MediaDataSourceFactory.provideMediaDataSource(daoModule, database) }, provider { mediaItemMapper }, provider { syncCounters }, provider { dataSourceFactory },
            provider { baseEndPoints }, provider { shareRepository }).get() as MediaRepository
    }
    val albumRepository by lazy {
        AlbumRepositoryFactory.create(Provider { albumEndpoints }, Provider { AlbumDaoFactory.provideAlbumDao(daoModule, database) }, Provider { MediaItemRepositoryFactory.provideMediaItemRepository(daoModule, database) },
            GatewayFactory(Provider { resourcesProvider }), Provider { mediaItemMapper }, Provider { preferences }, Provider { transactionRunner },
            Provider { shareRepository }).get()
    }
    @get:JvmName("fileRepository") private val fileRepository by lazy {
        StorageRepositoryFactory(Provider { context }, Provider { preferences }, Provider { FileDataSourceFactory(daoModule, Provider { database }).get() as FileDataSource }, Provider { fileEndpoints },
            Provider { uploadEndpoints }, Provider { fileRowMapperFactory.get() as FileRowMapper }, Provider { transactionRunner }, Provider { dataSourceFactory },
            Provider { shareRepository }).get() as FileRepository
    }
    /**
     * Built on tariffApi2 and trashApi. trashRepository and blockScreenFactory depend on this
     * instance.
     */
    @get:JvmName("tariffRepository") private val tariffRepository by lazy {
        LimitViolationRepositoryFactory(provider { tariffApi2 }, provider { trashApi }, provider { CurrentTariffDaoFactory(daoModule, Provider { database }).get() as CurrentTariffDao },
            provider { TariffDaoFactory.instance.get() as TariffMapper }, provider { database.limitViolationsDao() },
            provider { LimitViolationDaoFactory.instance.get() as LimitViolationsMapper }, provider { userRepository }).get() as TariffRepository
    }
    @get:JvmName("trashRepository") private val trashRepository by lazy {
        TrashRepositoryFactory(Provider { trashApi }, Provider { database.trashDao() }, Provider { TrashDaoFactory.INSTANCE.get() as TrashEntityFactory },
            Provider { tariffRepository }, Provider { syncCounters }).get() as TrashRepository
    }
    /**
     * Arguments are passed as values, not providers, so everything listed is created as soon as
     * contactsRepository is first read.
     */
    val contactsRepository by lazy {
        ContactsRepository(application, prefsStore, contactsEndpoints, ContactsStoreDaoFactory.provideContactsStore(daoModule, database), ContactsDaoFactory.provideContactsDao(daoModule, database),
            CounterFactory.INSTANCE.get(), ProfileStoreFactory(Provider { resourcesProvider }).get(), transactionRunner)
    }
    @get:JvmName("groupedItemsHandler") private val groupedItemsHandler by lazy { GroupedItemsFactory(Provider { resourcesProvider }).get() }
    /**
     * Part of the chain that leads from authRepository back to retrofit; its dependencies must
     * stay behind providers.
     */
    @get:JvmName("mediaPageLoader") private val mediaPageLoader by lazy { TimerFactory(Provider { networkStatusProvider }, Provider { mediaRepository }, Provider { preferenceTracker }, Provider { syncCounters }).get() }
    @get:JvmName("favoriteMediaSource") private val favoriteMediaSource by lazy { MediaPipelineFactory(Provider { mediaRepository }, Provider { preferenceTracker }, Provider { syncCounters }).get() }
    @get:JvmName("albumsTracker") private val albumsTracker by lazy { AlbumsTracker(albumRepository, resourcesProvider) }
    @get:JvmName("albumContentCache") private val albumContentCache by lazy {
        AlbumContentCacheFactory(Provider { resourcesProvider }, Provider { albumRepository }, Provider { favoriteMediaSource }, Provider { groupedItemsHandler },
            Provider { mediaPageLoader }).get() as AlbumContentCache
    }
    @get:JvmName("downloadHandler") private val downloadHandler by lazy { DownloadHandler(application, DownloadToDeviceUseCase(application, mediaRepository, fileRepository)) }
    @get:JvmName("badgeInfoHandler") private val badgeInfoHandler by lazy { CacheStoreFactory(provider { prefsStore }).get() as BadgeInfoHandler }
    val syncManager by lazy { ServiceFactory(provider { networkStatusProvider }, provider { workManager }).get() as SyncManager }
    @get:JvmName("navigationInfoBuilder") private val navigationInfoBuilder by lazy { HolderProvider(NavigationModule()).get() as NavigationInfoBuilder }
    private val migrationSyncController by lazy {
        PrefsStoreFactory(provider { syncManager }, provider { navigationInfoBuilder }, provider { preferences },
            provider { DatabaseDaoFactory(provider { database }).get() as ClearTablesUseCase }).get() as MigrationSyncController
    }
    @get:JvmName("duplicateInteractor") private val duplicateInteractor by lazy {
        DuplicateInteractorFactory(Provider<PermissionChecker> { permissionProvider }, Provider { MediaDataSourceFactory.provideMediaDataSource(daoModule, database) },
            Provider { networkStatusProvider }, Provider { badgeInfoHandler },
            LocalMediaTrackerFactory(Provider { contentResolver }, Provider { mediaRepository }), Provider { mediaRepository }, Provider { workManager },
            Provider { transactionRunner }, Provider { resourcesProvider }).get()
    }
    /**
     * This is app.service.wrapper.UploadRepository. The app.upload.UploadRepository built inside
     * uploader below is a different class.
     */
    @get:JvmName("uploadRepository") private val uploadRepository by lazy { GroupProvider(provider { UploadDaoFactory.provideUploadDao(daoModule, database) }).get() as UploadRepository }
    /**
     * All arguments are created when uploader is first read, including a second upload DAO fetch
     * for UploaderUseCase.
     */
    @get:JvmName("uploader") private val uploader by lazy {
        Uploader(schedulersConfig, uploadRepository, transactionRunner,
            UploaderUseCase(app.upload.UploadRepository(contentResolver, uploadEndpoints, UploadDaoFactory.provideUploadDao(daoModule, database), resourcesProvider)),
            OrderFactory(Provider { contactsRepository }, DefaultFactory.INSTANCE, Provider { resourcesProvider }).get(),
            ConfigProvider(provider { resourcesProvider }).get() as UploadItemMapper, screenEventLogger)
    }
    val autoLoadRepository by lazy { AutoLoadControllerFactory(provider { prefsStore }, provider { permissionProvider }, provider { UploadDaoFactory.provideUploadDao(daoModule, database) }).get() as AutoLoadRepository }
    /**
     * Trackers made here belong to autoLoader only; AutoLoadWorker gets new ones on each
     * injection.
     */
    private val autoLoader by lazy {
        AutoLoader(uploader, videosTracker(),
            imagesTracker(),
            contactsTracker(), autoLoadRepository,
            app.autoload.BackgroundAutoLoader(workManager))
    }
    /**
     * Returns a new tracker on every call.
     */
    private fun videosTracker() = VideosTrackerFactory(provider { autoLoadRepository }, provider { mediaRepository }, provider { contentResolver },
        provider { blockScreenFactory }).get() as LocalVideosTracker
    private fun imagesTracker() = ImagesTrackerFactory(provider { autoLoadRepository }, provider { mediaRepository }, provider { contentResolver }).get() as LocalImagesTracker
    @get:JvmName("curtainHolder") private val curtainHolder by lazy { FeatureFactory.INSTANCE.get() }
    private val navigationComponentsHolder by lazy { NavigationComponents.Holder(navigationInfoBuilder) }
    /**
     * Cicerone's type parameter is erased at runtime, so the cast to Cicerone<Router> is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val cicerone by lazy { CiceroneProvider(NavigationModule()).get() as Cicerone<Router> }

    val blockScreenFactory by lazy { BlockSettingsStoreFactory(provider { userRepository }, provider { tariffRepository }).get() as BlockScreenFactory }
    /**
     * A getter: each read creates a new Client over the same navigationInfoBuilder.
     */
    val navigationClient: NavigationComponents.Client get() = NavigationComponents.Client(navigationInfoBuilder)

    /**
     * A new use case on every read. appViewModelProvider reads it through this getter each time.
     */
    val getStartFlowUseCase: GetStartFlowUseCase
        get() = StartFlowPresenterFactory(provider { authRepository }, provider { securityManager }, provider { userRepository },
            provider { navigationInfoBuilder }).get() as GetStartFlowUseCase

    /**
     * Built during construction, before daoModule, contentResolver and fileRowMapperFactory below
     * are assigned. Non-lazy properties initialize top to bottom, so nothing may call these
     * providers until construction ends, or those fields are still null.
     */
    private val appViewModelProvider = ActivityProvider(
        provider { getStartFlowUseCase },
        provider {
            ScreenPresenterFactory(provider { authRepository }, provider { groupedItemsHandler }, provider { workManager }, provider { analyticsManager })
                .get() as AuthDependencies
        },
        provider { navigationInfoBuilder }, provider { errorReporter }, provider { badgeInfoHandler },
        provider { PayloadFactory(Provider { resourcesProvider }).get() }, provider { autoLoader }, provider { preferenceTracker },
        provider {
            OfflineModelFactory(provider { MediaItemRepositoryFactory.provideMediaItemRepository(daoModule, database) }, provider { TokenFactory.INSTANCE.get() as ObserverRegistry }, provider { transactionRunner },
                provider { resourcesProvider }).get() as OfflineDependencies
        },
        provider { duplicateInteractor }, provider { trashRepository }, provider { tariffRepository }, provider { shareRepository },
        provider {
            TariffCacheFactory(provider { MediaItemRepositoryFactory.provideMediaItemRepository(daoModule, database) }, provider { FileDataSourceFactory(daoModule, Provider { database }).get() as FileDataSource }, provider { preferences },
                provider { schedulersConfig }).get() as SyncDependencies
        },
        provider { analyticsManager }, provider { userRepository },
        provider { MigrationSyncDependencies(preferenceTracker, userRepository, migrationSyncController) },
        provider { SubComponentFactory(provider { securityManager }).get() as PinRetryTimer },
        provider { ClientProvider(provider { uploader }, provider { contactsRepository }, provider { navigationComponentsHolder }).get() as UploadInfoTracker },
        provider { networkStatusProvider }, provider { ConverterFactory(provider { moshi }).get() as SelectionJsonConfig }, provider { resourcesProvider },
        provider { screenEventLogger }, provider { RouterProvider(NavigationModule(), provider { cicerone }).get() as Router }, provider { uploader }, provider { securityManager }
    )

    /**
     * Shared by every DAO factory call. DAOs are not stored in this class: each provide call goes
     * back to the factory with the same database.
     */
    private val daoModule = DaoModule()
    /**
     * Fetched anew on each read.
     */
    @get:JvmName("contentResolver") private val contentResolver get() = ContentResolverFactory.provideContentResolver(SystemServicesModule(), application)
    /**
     * Its get() is called per FileSyncWorker injection and from fileRepository's provider.
     */
    private val fileRowMapperFactory = FileRowMapperFactory(Provider { resourcesProvider }, Provider { context })
    /**
     * A new resolver from the factory on each call, including each getTrashPagingUseCase().
     */
    fun fileIconResolver() = FileIconResolverFactory(Provider { resourcesProvider }).get() as FileIconResolver
    private fun contactsTracker() =
        AutoLoadContactsFactory(provider { contentResolver }, provider { contactsRepository }, provider { resourcesProvider }).get() as ContactsTracker

    /**
     * Same instance as getIndexCache().
     */
    override val dataStore: IndexCache
        get() = indexCache

    override fun inject(activity: AppActivity) {
        // The map holds only AppViewModel. analytics is set on the view model each time it is
        // obtained.
        activity.viewModelFactory = ViewModelsFactory(NavigationModule(), Provider {
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                AppViewModel::class.java to Provider { appViewModelProvider.get().also { it.analytics = analytics } }
            )
        }).get() as ViewModelFactory
        // This holder and the Router passed to AppViewModel come from the same cicerone instance.
        activity.navigationHolder = NavigatorHolderProvider(NavigationModule(), provider { cicerone }).get() as NavigatorHolder
        activity.curtainScreenController = curtainHolder
        activity.navigationComponentsHolder = navigationComponentsHolder
        activity.permissionProvider = permissionProvider
        // A new helper and updater on every activity injection; nothing here keeps them.
        activity.uploadProgressHolder = UploadNotificationHelper(application)
        activity.appUpdater = AppUpdater()
    }

    /**
     * This component also serves as the worker component, so workers share its singletons.
     */
    override fun workerComponent(): WorkerComponent = this

    override fun inject(service: ru.telvolin.twomem.common.fcm.PushService) {
        service.userApi = userApi
        // A fresh push factory and TrashFromGalleryUseCase per service injection, built over the
        // shared repositories.
        service.pushHandler = app.push.PushFactoryHolder(app.push.PushFactory(userRepository,
            TrashFromGalleryUseCase(trashRepository, mediaRepository, syncCounters, transactionRunner), syncManager,
            albumRepository, albumsTracker, trashRepository, contactsRepository, fileRepository))
        service.authRepository = authRepository
    }

    /**
     * One instance shared by FileSyncWorker and MediaSyncWorker.
     */
    private val checkSyncInfoUseCase by lazy { CheckSyncInfoUseCase() }

    override fun inject(worker: CheckNewMediaWorker) {
        worker.preferences = preferences
        worker.localMediaDao = MediaDataSourceFactory.provideMediaDataSource(daoModule, database)
        worker.resources = resourcesProvider
        worker.syncManager = syncManager
        worker.blockFeatureUseCase = blockScreenFactory
    }

    override fun inject(worker: FileSyncWorker) {
        // A new loader per worker, built with the shared preferences, endpoints and
        // transactionRunner.
        worker.syncLoader = FileSyncLoader(preferences, fileEndpoints, FileDataSourceFactory(daoModule, Provider { database }).get() as FileDataSource, fileRowMapperFactory.get() as FileRowMapper, transactionRunner)
        worker.checkSyncInfoUseCase = checkSyncInfoUseCase
    }

    override fun inject(worker: MediaSyncWorker) {
        // A new loader per worker, built from the shared repositories.
        worker.syncLoader = SettingsFactory(Provider { mediaRepository }, Provider { trashRepository }, Provider { transactionRunner }, Provider { mediaPageLoader },
            Provider { syncCounters }, Provider { preferences }, Provider { mediaItemMapper }).get()
        worker.checkSyncInfoUseCase = checkSyncInfoUseCase
    }

    override fun inject(worker: LoadCollectionsWorker) {
        worker.albumEndpoints = albumEndpoints
        worker.albumDao = AlbumDaoFactory.provideAlbumDao(daoModule, database)
        worker.transactionRunner = transactionRunner
    }

    override fun inject(worker: CleanUploadWorker) {
        worker.uploadRepository = uploadRepository
    }

    override fun inject(worker: CancelRemoteUploadWorker) {
        worker.uploadApi = uploadApi
        worker.baseEndPoints = baseEndPoints
    }

    override fun inject(worker: ru.telvolin.twomem.features.upload.data.AddToAlbumWorker) {
        worker.albumRepository = albumRepository
    }

    override fun inject(worker: ru.telvolin.twomem.features.media.data.SendFavoriteWorker) {
        worker.requestBuilder = requestBuilder
    }

    override fun inject(worker: ru.telvolin.twomem.features.more.autoload.AutoLoadWorker) {
        worker.autoLoadRepository = autoLoadRepository
        worker.uploader = uploader
        // Fresh trackers per worker, separate from those held by autoLoader.
        worker.contactsTracker = contactsTracker()
        worker.videosTracker = videosTracker()
        worker.imagesTracker = imagesTracker()
    }

    override fun inject(worker: ru.telvolin.twomem.features.options.downgrade.InvalidateUserWorker) {
        worker.settingsStore = prefsStore
        worker.userRepository = userRepository
    }

    override fun inject(worker: ru.telvolin.twomem.features.premium.banner.SendPremiumShowConfirmationWorker) {
        worker.userRepository = userRepository
    }

    override fun inject(worker: LoadLocalMediaWorker) {
        worker.mediaRepository = mediaRepository
        worker.localMediaDao = MediaDataSourceFactory.provideMediaDataSource(daoModule, database)
        worker.resolver = contentResolver
        worker.transactionRunner = transactionRunner
    }

    /** Заполняет поля базовой модели экрана, которые в исходном графе внедрял Dagger. */
    fun injectBase(viewModel: app.ui.base.BaseViewModel) {
        viewModel.networkStatusProvider = networkStatusProvider
        viewModel.resourcesProvider = resourcesProvider
        viewModel.analytics = analytics
    }

    /**
     * The same permissionProvider instance as getPermissionObserver() and getPermissionChecker().
     */
    @get:JvmName("permissionObserver") val permissionObserver: PermissionObserver get() = permissionProvider

    /**
     * Builds new dependencies on each call.
     */
    override fun getContactsDependencies() =
        CopyRepositoryFactory(Provider { contactsEndpoints }, Provider { ContactsDaoFactory.provideContactsDao(daoModule, database) }, Provider { ContactsStoreFactory(Provider { resourcesProvider }).get() as ContactStoryMapper },
            Provider { transactionRunner }).get() as ContactsDependencies
    /**
     * Returns the shared Moshi instance, not a Retrofit.
     */
    override fun getRetrofit() = moshi
    /**
     * Returns migrationSyncController.
     */
    override fun getApiService() = migrationSyncController
    override fun getTrashPagingUseCase() =
        TrashPagingUseCase(TrashItemsContext(trashRepository, TrashItemsFactory(fileIconResolver(), resourcesProvider)))
    /**
     * Returns baseEndPoints.
     */
    override fun getStats() = baseEndPoints
    override fun getPermissionObserver(): PermissionObserver = permissionProvider
    override fun getDownloadHandler() = downloadHandler
    override fun getMediaRepository() = mediaRepository
    override fun getNetworkStatusProvider() = networkStatusProvider
    override fun getSchedulersConfig() = schedulersConfig
    /**
     * Returns autoLoader.
     */
    override fun getStorage() = autoLoader
    override fun getDatabase() = database
    override fun getAlbumsTracker() = albumsTracker
    override fun getFavoriteMediaSource() = favoriteMediaSource
    override fun getMediaPageLoader() = mediaPageLoader
    /**
     * schedulersConfig is returned here typed as BaseSchedulerExecutor.
     */
    override fun getSetSchedulersConfig(): BaseSchedulerExecutor = schedulersConfig
    override fun getUserApi() = userApi
    /**
     * A new factory on each call.
     */
    override fun getContentMediaSourceFactory() = HandlerFactory(Provider { resourcesProvider }, Provider { dataSourceFactory }, Provider { baseEndPoints }).get()
    override fun getResourcesProvider() = resourcesProvider
    override fun getDuplicateInteractor() = duplicateInteractor
    override fun getUploadRepository() = uploadRepository
    override fun getGroupedItemsHandler() = groupedItemsHandler
    /**
     * A new downloader on each call, over the shared downloadHandler.
     */
    override fun getTrashMediaDownloader() = NetworkFactory(Provider { downloadHandler }, Provider { mediaRepository }).get() as TrashMediaDownloader
    override fun getUploader() = uploader
    override fun getUploadDao(): UploadDao = UploadDaoFactory.provideUploadDao(daoModule, database)
    override fun getTariffRepository() = tariffRepository
    override fun getShareRepository() = shareRepository
    override fun getShareDao(): ShareDao = ShareDaoFactory.provideShareDao(daoModule, database)
    override fun getUserRepository() = userRepository
    /**
     * A new repository on each call.
     */
    override fun getSwitchOptionsRepository() = SwitchOptionsRepository(resourcesProvider, SpannableFormatter(), tariffRepository)
    override fun getAlbumEndpoints() = albumEndpoints
    override fun getTrashRepository() = trashRepository
    override fun getPermissionChecker(): PermissionChecker = permissionProvider
    override fun getCurtainHolder() = curtainHolder
    override fun getTransactionRunner() = transactionRunner
    override fun getNavigationInfoBuilder() = navigationInfoBuilder
    override fun getSharedPreferences() = preferences
    /**
     * Declared without override. Exposes the same tokenManager used by the authenticated client.
     */
    fun getSessionTokenManager() = tokenManager
    override fun getPreferenceTracker() = preferenceTracker
    override fun getAlbumContentCache() = albumContentCache
    /**
     * Returns tariffApi2.
     */
    override fun getUserApi2() = tariffApi2
    override fun getBadgeInfoHandler() = badgeInfoHandler
    override fun getContactsDao() = ContactsDaoFactory.provideContactsDao(daoModule, database)
    override fun getContext() = context
    override fun getContactsStore() = ContactsStoreDaoFactory.provideContactsStore(daoModule, database)
    override fun getContactsEndpoints() = contactsEndpoints
    override fun getTrashApi() = trashApi
    override fun getIndexCache() = indexCache
    fun getSyncCounters() = syncCounters
    override fun getAuthRepository() = authRepository
    override fun getRequestBuilder() = requestBuilder
    override fun getFileRepository() = fileRepository
    override fun getWorkManager() = workManager
    override fun getApiClient() = apiClient
    override fun getAnalyticsManager() = analyticsManager
}
