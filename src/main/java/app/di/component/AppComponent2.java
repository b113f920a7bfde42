/*
 * Builds and holds the application-wide object graph. The constructor stores the Application and
 * three modules, then initialize creates one javax.inject Provider per dependency, handing each
 * factory the providers of its inputs. Providers wrapped in DoubleCheck return one shared instance
 * for the life of this component, while bare factories build a new object on every get(). The
 * interface methods either call get() on these fields or, for several unscoped types, build the
 * object directly from static provide methods and constructors, so those return a fresh object per
 * call.
 */
package app.di.component;

import a1.x_2;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import app.di.providers.BaseSchedulerExecutor;
import app.BaseSchedulerExecutorFactory;
import app.MainViewModel;
import app.MainViewModelFactory;
import app.di.module.AlbumDaoFactory;
import app.di.provider.navigation.AppDatabaseFactory;
import app.di.module.AppInfoFactory;
import app.di.module.AppModule;
import app.di.module.AppSettingsFactory;
import app.di.module.CiceroneFactory;
import app.di.module.ContactsDaoFactory;
import app.di.module.ContactsSyncDaoFactory;
import app.di.module.ContentModule;
import app.di.provider.navigation.ContentResolverFactory;
import app.di.module.DaoModule;
import app.di.module.DatabaseModule;
import app.di.provider.navigation.DeviceInfoFactory;
import app.di.module.FileDaoFactory;
import app.di.module.GalleryDaoFactory;
import app.di.module.LimitViolationsDaoFactory;
import app.di.module.MediaDaoFactory;
import app.di.module.NavigationInfoBuilderFactory;
import app.di.module.NavigationInfoProviderFactory;
import app.di.module.NavigationModule;
import app.di.module.NavigatorHolderFactory;
import app.di.module.RouterFactory;
import app.di.module.SessionManagerFactory;
import app.di.module.SettingsModule;
import app.di.module.ShareDaoFactory;
import app.di.provider.navigation.SharedPreferencesFactory;
import app.provider.limits.dao.TariffDaoFactory;
import app.di.module.TokenProviderFactory;
import app.di.module.TransactionRunnerFactory;
import app.data.trash.TrashDaoFactory;
import app.di.module.UploadDaoFactory;
import app.di.module.UserDaoFactory;
import app.di.module.ViewModelFactoryFactory;
import app.di.provider.navigation.WorkManagerFactory;
import app.main.MainInteractor;
import app.main.MainInteractorFactory;
import app.main.StartupInteractor;
import app.main.StartupInteractorFactory;

import common.data.store.JsonStore;
import common.data.store.JsonStoreFactory;
import app.cache.di.TransactionRunner;
import common.domain.config.ConfigParser;
import common.domain.config.ConfigParserFactory;
import common.domain.config.FeatureFlags;
import common.domain.config.FeatureFlagsFactory;
import common.domain.config.NetworkConfig;
import common.domain.config.NetworkConfigFactory;
import app.navigation.NavigationInfoBuilder;
import app.navigation.NavigationInfoProvider;
import common.utils.DeviceInfo;
import api.ErrorsHandler;
import common.utils.ErrorsHandlerFactory;
import app.di.providers.ResourcesProvider;
import common.utils.ResourcesProviderFactory;
import common.utils.SearchIndex;
import common.utils.SearchIndexFactory;
import common.utils.TimeProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import features.account.data.SessionManager;
import features.account.data.UserDao;
import app.feature.user.dao.UserRepository;
import features.account.data.UserRepositoryFactory;
import features.analytics.Analytics;
import features.analytics.AnalyticsFactory;
import app.autoload.AutoLoader;
import features.autoload.tracker.AutoLoaderFactory;
import features.autoload.tracker.AutoloadSettings;
import features.autoload.tracker.AutoloadSettingsFactory;
import features.autoload.tracker.ContactsTracker;
import features.autoload.tracker.ContactsTrackerFactory;
import app.autoload.ImagesTracker;
import features.autoload.tracker.ImagesTrackerFactory;
import app.autoload.VideosTracker;
import features.autoload.tracker.VideosTrackerFactory;
import features.contacts.backup.ContactsBackupNotifier;
import features.contacts.backup.ContactsBackupNotifierFactory;
import features.contacts.data.ContactsBackupManager;
import features.contacts.data.ContactsBackupManagerFactory;
import app.contacts.factory.dao.ContactsDao;
import app.contacts.factory.dao.ContactsRepository;
import features.contacts.data.ContactsRepositoryFactory;
import features.contacts.data.ContactsSyncDao;
import app.contacts.factory.dao.LocalContactsReader;
import features.contacts.data.LocalContactsReaderFactory;
import features.contacts.mapper.ContactsExporter;
import features.contacts.mapper.ContactsExporterFactory;
import features.contacts.mapper.ContactsMapper;
import features.contacts.mapper.ContactsMapperFactory;
import features.contacts.mapper.ContactsParser;
import features.contacts.mapper.ContactsParserFactory;
import features.contacts.mapper.ContactsWriterFactory;
import features.files.data.FileDao;
import app.files.data.FileRepository;
import features.files.data.FileRepositoryFactory;
import app.files.data.FileRowMapper;
import features.files.data.FileRowMapperFactory;
import features.files.data.FileSizeFormatter;
import features.files.data.FileSyncManager;
import features.files.data.FileSyncManagerFactory;
import features.home.timeline.MediaStoreReader;
import features.home.timeline.MediaStoreReaderFactory;
import features.home.timeline.TimelineLoader;
import features.home.timeline.TimelineLoaderFactory;
import app.data.trash.TrashDao;
import features.home.trash.data.TrashMapperFactory;
import app.data.trash.TrashRepository;
import app.data.trash.TrashRepositoryFactory;
import features.home.trash.media.TrashItemsInteractor;
import features.home.trash.media.TrashItemsSource;
import app.di.binding.TrashMediaDownloader;
import features.home.trash.media.TrashMediaDownloaderFactory;
import features.home.trash.media.TrashTitleFormatter;
import features.images.ImageCache;
import features.images.ImageCacheFactory;
import features.images.ImageLoader;
import features.images.ImageLoaderFactory;
import features.media.ContentMediaSource;
import app.content.progress.ContentMediaSourceFactory;
import features.media.MediaFormatter;
import features.media.MediaFormatterFactory;
import app.album.data.AlbumDao;
import app.album.data.AlbumMapper;
import features.media.album.data.AlbumMapperFactory;
import app.album.data.AlbumRepository;
import features.media.album.data.AlbumRepositoryFactory;
import features.media.album.items.AlbumListInteractor;
import features.media.album.sync.AlbumSyncer;
import features.media.album.sync.AlbumSyncerFactory;
import app.album.cache.AlbumContentCache;
import features.media.cache.AlbumContentCacheFactory;
import features.media.gallery.data.GalleryDao;
import app.data.store.GroupedItemsHandler;
import features.media.gallery.data.GroupedItemsHandlerFactory;
import features.media.gallery.data.MediaDao;
import app.data.store.MediaItemMapper;
import features.media.gallery.data.MediaItemMapperFactory;
import app.data.store.MediaRepository;
import features.media.gallery.data.MediaRepositoryFactory;
import features.media.gallery.data.MediaSettings;
import features.media.gallery.data.MediaSettingsFactory;
import features.media.gallery.data.MediaSyncManager;
import features.media.gallery.data.MediaSyncManagerFactory;
import features.media.gallery.data.MediaSyncer;
import features.media.gallery.data.MediaSyncerFactory;
import app.data.store.SyncCounters;
import features.media.gallery.data.SyncCountersFactory;
import features.migration.data.MigrationController;
import features.migration.data.MigrationControllerFactory;
import features.migration.data.MigrationDao;
import features.migration.data.MigrationDaoFactory;
import features.migration.data.MigrationInteractor;
import features.migration.data.MigrationInteractorFactory;
import app.permission.PermissionChecker;
import features.permissions.PermissionState;
import app.permission.PermissionTrackerFactory;
import features.search.SearchMapperFactory;
import features.search.SearchRepository;
import features.search.SearchRepositoryFactory;
import features.selection.SelectionStore;
import features.selection.SelectionStoreFactory;
import app.cache.factory.BadgeInfoHandler;
import features.selection.badge.BadgeInfoHandlerFactory;
import app.settings.data.ShareDao;
import app.settings.data.ShareRepository;
import features.share.data.ShareRepositoryFactory;
import features.space.SpaceChecker;
import features.space.SpaceCheckerFactory;
import features.storage.StorageChecker;
import features.storage.StorageCheckerFactory;
import features.storage.StorageInfo;
import features.storage.StorageInfoFactory;
import features.sync.SyncScheduler;
import features.sync.SyncSchedulerFactory;
import features.sync.SyncStateStore;
import features.sync.SyncStateStoreFactory;
import app.provider.limits.dao.LimitViolationsDao;
import features.tariff.data.LimitsMapperFactory;
import features.tariff.data.TariffDao;
import features.tariff.data.TariffMapperFactory;
import app.provider.limits.dao.TariffRepository;
import features.tariff.data.TariffRepositoryFactory;
import features.tariff.domain.TariffInteractor;
import features.upload.UploadManager;
import features.upload.UploadManagerFactory;
import features.upload.UploadStatusSource;
import features.upload.UploadStatusSourceFactory;
import app.upload.Uploader;
import features.upload.UploaderFactory;
import app.service.wrapper.UploadDao;
import features.upload.queue.UploadNotifier;
import features.upload.queue.UploadNotifierFactory;
import features.upload.queue.UploadQueue;
import features.upload.queue.UploadQueueFactory;

import java.util.Map;

import javax.inject.Provider;

import network.AppSettings;
import api.BaseEndPoints;
import network.NetworkManager;
import network.TokenProvider;
import network.api.AlbumApi;
import network.api.AuthApi;
import network.api.ContactsApi;
import network.api.FileApi;
import network.api.LimitsApi;
import network.api.MediaApi;
import network.api.TariffApi;
import app.network.api.TrashApi;
import network.api.UploadApi;
import app.network.api.UserApi;
import network.di.AlbumApiFactory;
import network.di.ApiModule;
import network.di.AuthApiFactory;
import network.di.AuthClientFactory;
import network.di.AuthHttpClientFactory;
import network.di.BaseEndPointsFactory;
import network.di.ContactsApiFactory;
import network.di.DispatcherFactory;
import network.di.FileApiFactory;
import network.di.LimitsApiFactory;
import network.di.MainClientFactory;
import network.di.MainHttpClientFactory;
import network.di.MediaApiFactory;
import network.di.NetworkManagerFactory;
import network.di.NetworkModule;
import network.di.TariffApiFactory;
import network.di.TrashApiFactory;
import network.di.UploadApiFactory;
import network.di.UploadClientFactory;
import network.di.UploadHttpClientFactory;
import network.di.UserApiFactory;
import network.di.UserSessionFactory;

import o0.b0.u;

import ru.telvolin.twomem.common.data.persist.db.AppDatabase;
import ru.telvolin.twomem.features.permission.PermissionTracker;

import t0.a.y;

/**
 * The provider fields are assigned inside initialize rather than in the constructor body, which is
 * why they cannot be declared final; the four fields that are final are assigned directly in the
 * constructor.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Kept so accessors such as getContext, getPreferences, getIdGenerator and contactsRepository
     * can use the Application directly instead of going through applicationProvider.
     */
    public final Application application;

    /**
     * Kept after construction only for getIdGenerator, which calls WorkManagerFactory.provide with
     * it directly.
     */
    public final AppModule appModule;

    /**
     * Kept because several accessors build DAOs through the static provide methods of the DAO
     * factories, passing this module and the shared database instead of using the DAO provider
     * fields.
     */
    public final DaoModule daoModule;

    /**
     * Used after construction only by contentResolver().
     */
    public final ContentModule contentModule;

    /**
     * Root of most bindings; InstanceFactory always hands back the same Application object, so it
     * needs no DoubleCheck wrapper.
     */
    public Provider<Application> applicationProvider;

    /**
     * Scoped, so every DAO provider below reads from one AppDatabase even though the DAO providers
     * themselves are unscoped.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    public Provider<NetworkManager> networkManagerProvider;

    /**
     * Unscoped: each get() asks the factory again, so consumers that capture this provider do not
     * share a memoized result the way they do with DoubleCheck fields.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<AppSettings> settingsProvider;

    /**
     * One shared instance fed to the auth, upload and main client factories, to JsonStore, to
     * ConfigParser, and returned by getCoroutineDispatcher.
     */
    public Provider<p0.j.a.d0> userSessionProvider;

    public Provider<ErrorsHandler> errorsHandlerProvider;

    public Provider<NavigationInfoBuilder> navigationInfoBuilderProvider;

    public Provider<ResourcesProvider> resourcesProviderProvider;

    public Provider<SearchIndex> searchIndexProvider;

    public Provider<PermissionTracker> permissionTrackerProvider;

    public Provider<UploadDao> uploadDaoProvider;

    public Provider<UploadQueue> uploadQueueProvider;

    public Provider<TransactionRunner> transactionRunnerProvider;

    public Provider<BaseSchedulerExecutor> baseSchedulerExecutorProvider;

    /**
     * The auth, upload and main HTTP client providers share the type x0.d0, so the compiler cannot
     * tell them apart; swapping one for another in a factory call still compiles but changes which
     * client that API is built on.
     */
    public Provider<x0.d0> authHttpClientProvider;

    public Provider<y> dispatcherProvider;

    public Provider<BaseEndPoints> baseEndPointsProvider;

    /**
     * The three x_2 client providers share a type for the same reason as the HTTP clients above,
     * so each factory call must pass the matching field by hand.
     */
    public Provider<x_2> authClientProvider;

    public Provider<AuthApi> authApiProvider;

    public Provider<SessionManager> sessionManagerProvider;

    public Provider<TokenProvider> tokenProviderProvider;

    public Provider<x0.d0> uploadHttpClientProvider;

    public Provider<x_2> uploadClientProvider;

    public Provider<UploadApi> uploadApiProvider;

    public Provider<x0.d0> mainHttpClientProvider;

    public Provider<x_2> mainClientProvider;

    public Provider<MediaApi> mediaApiProvider;

    public Provider<MediaDao> mediaDaoProvider;

    public Provider<FileDao> fileDaoProvider;

    public Provider<GalleryDao> galleryDaoProvider;

    public Provider<MediaItemMapper> mediaItemMapperProvider;

    public Provider<SyncCounters> syncCountersProvider;

    public Provider<MediaSettings> mediaSettingsProvider;

    public Provider<ShareDao> shareDaoProvider;

    public Provider<ShareRepository> shareRepositoryProvider;

    public Provider<MediaRepository> mediaRepositoryProvider;

    public Provider<FileApi> fileApiProvider;

    public Provider<FileRowMapper> fileRowMapperProvider;

    public Provider<FileRepository> fileRepositoryProvider;

    public Provider<GroupedItemsHandler> groupedItemsHandlerProvider;

    public Provider<ContentResolver> contentResolverProvider;

    public Provider<TariffApi> tariffApiProvider;

    public Provider<LimitsApi> limitsApiProvider;

    public Provider<TariffDao> tariffDaoProvider;

    public Provider<LimitViolationsDao> limitViolationsDaoProvider;

    public Provider<UserDao> userDaoProvider;

    public Provider<UserApi> userApiProvider;

    public Provider<JsonStore> jsonStoreProvider;

    public Provider<SelectionStore> selectionStoreProvider;

    public Provider<StorageInfo> storageInfoProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<TariffRepository> tariffRepositoryProvider;

    public Provider<AlbumApi> albumApiProvider;

    public Provider<AlbumDao> albumDaoProvider;

    public Provider<AlbumMapper> albumMapperProvider;

    public Provider<AlbumRepository> albumRepositoryProvider;

    public Provider<UploadManager> uploadManagerProvider;

    public Provider<ContactsApi> contactsApiProvider;

    public Provider<ContactsDao> contactsDaoProvider;

    public Provider<ContactsSyncDao> contactsSyncDaoProvider;

    public Provider<ContactsMapper> contactsMapperProvider;

    public Provider<LocalContactsReader> localContactsReaderProvider;

    public Provider<ContactsRepository> contactsRepositoryProvider;

    public Provider<ContactsExporter> contactsExporterProvider;

    public Provider<UploadNotifier> uploadNotifierProvider;

    public Provider<StorageChecker> storageCheckerProvider;

    public Provider<Uploader> uploaderProvider;

    public Provider<ImageCache> imageCacheProvider;

    public Provider<ImageLoader> imageLoaderProvider;

    public Provider<TrashMediaDownloader> trashMediaDownloaderProvider;

    public Provider<FeatureFlags> featureFlagsProvider;

    public Provider<ContentMediaSource> contentMediaSourceProvider;

    public Provider<Analytics> analyticsProvider;

    /**
     * Unscoped; getIdGenerator bypasses this field and calls the module method itself.
     */
    public Provider<u> workManagerProvider;

    public Provider<SyncScheduler> syncSchedulerProvider;

    public Provider<MigrationDao> migrationDaoProvider;

    public Provider<MigrationController> migrationControllerProvider;

    public Provider<AlbumSyncer> albumSyncerProvider;

    public Provider<MediaSyncer> mediaSyncerProvider;

    public Provider<AlbumContentCache> albumContentCacheProvider;

    public Provider<TrashDao> trashDaoProvider;

    public Provider<TrashRepository> trashRepositoryProvider;

    public Provider<AutoloadSettings> autoloadSettingsProvider;

    public Provider<ImagesTracker> imagesTrackerProvider;

    public Provider<SpaceChecker> spaceCheckerProvider;

    public Provider<VideosTracker> videosTrackerProvider;

    public Provider<ContactsTracker> contactsTrackerProvider;

    public Provider<AutoLoader> autoLoaderProvider;

    public Provider<NetworkConfig> networkConfigProvider;

    public Provider<ContactsBackupNotifier> contactsBackupNotifierProvider;

    public Provider<ContactsBackupManager> contactsBackupManagerProvider;

    public Provider<MediaStoreReader> mediaStoreReaderProvider;

    public Provider<TimelineLoader> timelineLoaderProvider;

    public Provider<TrashApi> trashApiProvider;

    public Provider<MainInteractor> mainInteractorProvider;

    public Provider<StartupInteractor> startupInteractorProvider;

    public Provider<MediaFormatter> mediaFormatterProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    public Provider<SyncStateStore> syncStateStoreProvider;

    public Provider<MigrationInteractor> migrationInteractorProvider;

    public Provider<BadgeInfoHandler> badgeInfoHandlerProvider;

    public Provider<NavigationInfoProvider> navigationInfoProviderProvider;

    public Provider<UploadStatusSource> uploadStatusSourceProvider;

    public Provider<ConfigParser> configParserProvider;

    public Provider<d.b.a.b<d.b.a.f>> ciceroneProvider;

    public Provider<d.b.a.f> routerProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    /**
     * Maps each view model class to the provider that creates it; ViewModelFactoryFactory receives
     * the whole map through this provider.
     */
    public Provider<Map<Class<? extends o0.o.t>, Provider<o0.o.t>>> viewModelMapProvider;

    public Provider<o0.o.u.a> viewModelFactoryProvider;

    /**
     * Built from the same scoped Cicerone provider as routerProvider, so the router and the
     * navigator holder come from one Cicerone instance.
     */
    public Provider<d.b.a.e> navigatorHolderProvider;

    public Provider<MediaSyncManager> mediaSyncManagerProvider;

    public Provider<FileSyncManager> fileSyncManagerProvider;

    /**
     * Private, so only code inside this class can construct it. The database, network, API,
     * navigation and settings modules are used only while initialize runs and are not stored,
     * unlike the three modules that later accessors need.
     */
    private AppComponent2(DatabaseModule databaseModule, AppModule appModule, NetworkModule networkModule,
            ApiModule apiModule, DaoModule daoModule, NavigationModule navigationModule,
            SettingsModule settingsModule, ContentModule contentModule, Application application) {
        this.application = application;
        this.appModule = appModule;
        this.daoModule = daoModule;
        this.contentModule = contentModule;
        initialize(databaseModule, appModule, networkModule, apiModule, daoModule, navigationModule,
                settingsModule, contentModule, application);
    }

    /**
     * Assigns every provider field in dependency order. A factory constructor captures the current
     * value of each provider argument, so a field used before its own assignment would be passed
     * as null; any new binding must go below all of its inputs. Wrapping in DoubleCheck.provider
     * makes a binding a lazily created singleton for this component; leaving it bare gives a new
     * object per get().
     */
    private void initialize(DatabaseModule databaseModule, AppModule appModule, NetworkModule networkModule,
            ApiModule apiModule, DaoModule daoModule, NavigationModule navigationModule,
            SettingsModule settingsModule, ContentModule contentModule, Application application) {
        // Must be first, since nearly every later factory takes this provider, often through a raw
        // Provider cast so it fits parameters declared with a different type argument.
        applicationProvider = InstanceFactory.create(application);
        // Everything that touches storage depends on this scoped database, so it is created before
        // any DAO, transaction runner or migration factory.
        appDatabaseProvider = DoubleCheck.provider(new AppDatabaseFactory(appModule, applicationProvider));
        // NetworkManager is scoped here and later shared by the sync scheduler, the media syncer,
        // the auto-loader, the timeline loader and MainViewModel.
        networkManagerProvider = DoubleCheck.provider(
                new NetworkManagerFactory(networkModule, (Provider) applicationProvider));
        // Left unscoped; AppSettings, PermissionTracker, SessionManager and the other consumers
        // each hold this provider rather than one memoized SharedPreferences object.
        sharedPreferencesProvider = new SharedPreferencesFactory((Provider) applicationProvider);
        settingsProvider = DoubleCheck.provider(new AppSettingsFactory(settingsModule, sharedPreferencesProvider));
        userSessionProvider = DoubleCheck.provider(new UserSessionFactory(networkModule));
        // INSTANCE is a singleton factory object, and DoubleCheck still caches the first
        // ErrorsHandler it produces so later get() calls skip the factory.
        errorsHandlerProvider = DoubleCheck.provider(ErrorsHandlerFactory.INSTANCE);
        navigationInfoBuilderProvider = DoubleCheck.provider(new NavigationInfoBuilderFactory(navigationModule));
        resourcesProviderProvider = DoubleCheck.provider(
                new ResourcesProviderFactory((Provider) applicationProvider));
        searchIndexProvider = DoubleCheck.provider(SearchIndexFactory.INSTANCE);
        permissionTrackerProvider = DoubleCheck.provider(
                new PermissionTrackerFactory(sharedPreferencesProvider, (Provider) applicationProvider));
        // Unscoped DAO, but UploadQueue on the next line is scoped, so the queue keeps whichever
        // UploadDao its factory obtains when the queue is first requested.
        uploadDaoProvider = new UploadDaoFactory(daoModule, appDatabaseProvider);
        uploadQueueProvider = DoubleCheck.provider(new UploadQueueFactory(uploadDaoProvider));
        // One scoped TransactionRunner over the shared database is handed to repositories, sync
        // managers and the uploader, so they all run transactions through the same runner.
        transactionRunnerProvider = DoubleCheck.provider(
                new TransactionRunnerFactory(databaseModule, appDatabaseProvider));
        baseSchedulerExecutorProvider = DoubleCheck.provider(BaseSchedulerExecutorFactory.INSTANCE);
        // The auth HTTP client takes no settings or token provider, unlike the upload and main
        // clients; this lets the auth chain be built before SessionManager, which itself needs the
        // auth API.
        authHttpClientProvider = DoubleCheck.provider(new AuthHttpClientFactory(networkModule,
                (Provider) applicationProvider, baseSchedulerExecutorProvider));
        dispatcherProvider = DoubleCheck.provider(new DispatcherFactory(networkModule));
        baseEndPointsProvider = DoubleCheck.provider(
                new BaseEndPointsFactory(apiModule, (Provider) applicationProvider));
        // The auth, upload and main clients each combine the shared user session, dispatcher and
        // base endpoints with their own HTTP client; only the HTTP client argument differs between
        // them.
        authClientProvider = DoubleCheck.provider(new AuthClientFactory(networkModule, userSessionProvider,
                authHttpClientProvider, dispatcherProvider, baseEndPointsProvider));
        authApiProvider = DoubleCheck.provider(
                new AuthApiFactory(apiModule, authClientProvider, baseEndPointsProvider));
        // Needs authApiProvider, so it must follow the auth chain; TokenProvider on the next line
        // needs it in turn, and both the upload and main HTTP clients need TokenProvider.
        sessionManagerProvider = DoubleCheck.provider(new SessionManagerFactory(settingsModule,
                sharedPreferencesProvider, appDatabaseProvider, authApiProvider, settingsProvider,
                resourcesProviderProvider));
        tokenProviderProvider = DoubleCheck.provider(new TokenProviderFactory(settingsModule, sessionManagerProvider));
        // The upload and main HTTP client factories take identical inputs; which client each API
        // uses is decided only by the factory class and the field name.
        uploadHttpClientProvider = DoubleCheck.provider(new UploadHttpClientFactory(networkModule,
                (Provider) applicationProvider, settingsProvider, tokenProviderProvider,
                (Provider) baseSchedulerExecutorProvider));
        uploadClientProvider = DoubleCheck.provider(new UploadClientFactory(networkModule, userSessionProvider,
                uploadHttpClientProvider, dispatcherProvider, baseEndPointsProvider));
        uploadApiProvider = DoubleCheck.provider(
                new UploadApiFactory(apiModule, uploadClientProvider, baseEndPointsProvider));
        mainHttpClientProvider = DoubleCheck.provider(new MainHttpClientFactory(networkModule,
                (Provider) applicationProvider, settingsProvider, tokenProviderProvider,
                (Provider) baseSchedulerExecutorProvider));
        mainClientProvider = DoubleCheck.provider(new MainClientFactory(networkModule, userSessionProvider,
                mainHttpClientProvider, dispatcherProvider, baseEndPointsProvider));
        // Every API built on mainClientProvider (media, file, tariff, limits, user, album,
        // contacts, trash) shares the one scoped main client and the same base endpoints.
        mediaApiProvider = DoubleCheck.provider(
                new MediaApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        // These DAO providers are unscoped and read the scoped database, so each get() asks the
        // DAO factory again against the same AppDatabase.
        mediaDaoProvider = new MediaDaoFactory(daoModule, appDatabaseProvider);
        fileDaoProvider = new FileDaoFactory(daoModule, appDatabaseProvider);
        galleryDaoProvider = new GalleryDaoFactory(daoModule, appDatabaseProvider);
        // MediaItemMapper is unscoped, so MediaRepository, AlbumRepository and MediaSyncManager
        // each hold a provider that yields a new mapper per get().
        mediaItemMapperProvider = new MediaItemMapperFactory(resourcesProviderProvider);
        syncCountersProvider = new SyncCountersFactory(sharedPreferencesProvider);
        mediaSettingsProvider = DoubleCheck.provider(
                new MediaSettingsFactory((Provider) applicationProvider, settingsProvider));
        shareDaoProvider = new ShareDaoFactory(daoModule, appDatabaseProvider);
        shareRepositoryProvider = new ShareRepositoryFactory(shareDaoProvider);
        // Scoped, and one of the most widely shared bindings: the upload manager, image cache,
        // trash downloader, syncers, trackers, media store reader and timeline loader all receive
        // this same provider.
        mediaRepositoryProvider = DoubleCheck.provider(new MediaRepositoryFactory((Provider) applicationProvider,
                mediaApiProvider, mediaDaoProvider, fileDaoProvider, galleryDaoProvider, mediaItemMapperProvider,
                syncCountersProvider, mediaSettingsProvider, baseEndPointsProvider, shareRepositoryProvider));
        fileApiProvider = DoubleCheck.provider(
                new FileApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        fileRowMapperProvider = new FileRowMapperFactory(resourcesProviderProvider, (Provider) applicationProvider);
        // FileRepository takes both fileApiProvider and uploadApiProvider, so it sits after both
        // the main and upload client chains.
        fileRepositoryProvider = DoubleCheck.provider(new FileRepositoryFactory((Provider) applicationProvider,
                sharedPreferencesProvider, fileDaoProvider, fileApiProvider, uploadApiProvider,
                fileRowMapperProvider, transactionRunnerProvider, mediaSettingsProvider, shareRepositoryProvider));
        groupedItemsHandlerProvider = DoubleCheck.provider(new GroupedItemsHandlerFactory(resourcesProviderProvider));
        contentResolverProvider = new ContentResolverFactory(contentModule, (Provider) applicationProvider);
        tariffApiProvider = DoubleCheck.provider(
                new TariffApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        limitsApiProvider = DoubleCheck.provider(
                new LimitsApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        tariffDaoProvider = new TariffDaoFactory(daoModule, appDatabaseProvider);
        limitViolationsDaoProvider = new LimitViolationsDaoFactory(daoModule, appDatabaseProvider);
        userDaoProvider = new UserDaoFactory(daoModule, appDatabaseProvider);
        userApiProvider = DoubleCheck.provider(
                new UserApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        // Unscoped; each JsonStore combines the shared preferences provider with the shared user
        // session. SelectionStore, StorageInfo, FeatureFlags, NetworkConfig, AutoloadSettings and
        // ContactsRepository all read through it.
        jsonStoreProvider = new JsonStoreFactory(sharedPreferencesProvider, userSessionProvider);
        selectionStoreProvider = new SelectionStoreFactory(jsonStoreProvider, (Provider) applicationProvider);
        storageInfoProvider = DoubleCheck.provider(new StorageInfoFactory((Provider) applicationProvider,
                resourcesProviderProvider, jsonStoreProvider));
        // Unscoped, so every get() builds a new UserRepository, while the StorageInfo and API
        // instances it receives are the scoped shared ones.
        userRepositoryProvider = new UserRepositoryFactory(userDaoProvider, userApiProvider, tariffApiProvider,
                selectionStoreProvider, jsonStoreProvider, storageInfoProvider);
        // Scoped. TariffMapperFactory.INSTANCE and LimitsMapperFactory.INSTANCE are passed
        // directly as providers without a DoubleCheck wrapper.
        tariffRepositoryProvider = DoubleCheck.provider(new TariffRepositoryFactory(tariffApiProvider,
                limitsApiProvider, tariffDaoProvider, TariffMapperFactory.INSTANCE, limitViolationsDaoProvider,
                LimitsMapperFactory.INSTANCE, userRepositoryProvider));
        albumApiProvider = DoubleCheck.provider(
                new AlbumApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        albumDaoProvider = new AlbumDaoFactory(daoModule, appDatabaseProvider);
        albumMapperProvider = new AlbumMapperFactory(resourcesProviderProvider);
        // AlbumRepositoryFactory.create returns an unscoped provider; albumRepository() further
        // down builds the same kind of object by hand with the same inputs.
        albumRepositoryProvider = AlbumRepositoryFactory.create(albumApiProvider, albumDaoProvider, mediaDaoProvider,
                albumMapperProvider, mediaItemMapperProvider, sharedPreferencesProvider, transactionRunnerProvider,
                shareRepositoryProvider);
        // Unscoped, and it depends on nearly every data repository, so it must come after the
        // media, file, tariff and album bindings.
        uploadManagerProvider = new UploadManagerFactory(uploadApiProvider, mediaRepositoryProvider,
                fileRepositoryProvider, uploadQueueProvider, groupedItemsHandlerProvider, contentResolverProvider,
                tariffRepositoryProvider, resourcesProviderProvider, galleryDaoProvider, albumRepositoryProvider,
                transactionRunnerProvider);
        contactsApiProvider = DoubleCheck.provider(
                new ContactsApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        contactsDaoProvider = new ContactsDaoFactory(daoModule, appDatabaseProvider);
        contactsSyncDaoProvider = new ContactsSyncDaoFactory(daoModule, appDatabaseProvider);
        contactsMapperProvider = new ContactsMapperFactory(resourcesProviderProvider);
        localContactsReaderProvider = new LocalContactsReaderFactory((Provider) applicationProvider);
        // Unscoped; ContactsParserFactory.INSTANCE stands in as the parser provider, and
        // contactsRepository() further down builds the same graph by hand.
        contactsRepositoryProvider = ContactsRepositoryFactory.create((Provider) applicationProvider,
                jsonStoreProvider, contactsApiProvider, contactsDaoProvider, contactsSyncDaoProvider,
                ContactsParserFactory.INSTANCE, contactsMapperProvider, resourcesProviderProvider,
                localContactsReaderProvider, transactionRunnerProvider, limitsApiProvider);
        contactsExporterProvider = new ContactsExporterFactory(contactsRepositoryProvider,
                ContactsWriterFactory.INSTANCE, resourcesProviderProvider);
        uploadNotifierProvider = new UploadNotifierFactory(resourcesProviderProvider);
        storageCheckerProvider = new StorageCheckerFactory(storageInfoProvider);
        // Scoped Uploader; it receives the unscoped upload manager, contacts exporter, notifier
        // and storage checker as providers, plus DeviceInfoFactory.INSTANCE as its device info
        // provider.
        uploaderProvider = DoubleCheck.provider(new UploaderFactory(DeviceInfoFactory.INSTANCE, uploadQueueProvider,
                transactionRunnerProvider, uploadManagerProvider, contactsExporterProvider, uploadNotifierProvider,
                storageCheckerProvider));
        // The image cache is unscoped, but ImageLoader below is scoped, so the one loader keeps
        // the provider it was built with.
        imageCacheProvider = new ImageCacheFactory((Provider) applicationProvider, mediaRepositoryProvider,
                fileRepositoryProvider);
        imageLoaderProvider = DoubleCheck.provider(
                new ImageLoaderFactory((Provider) applicationProvider, imageCacheProvider));
        trashMediaDownloaderProvider = DoubleCheck.provider(
                new TrashMediaDownloaderFactory(imageLoaderProvider, mediaRepositoryProvider));
        featureFlagsProvider = DoubleCheck.provider(new FeatureFlagsFactory(jsonStoreProvider));
        contentMediaSourceProvider = DoubleCheck.provider(new ContentMediaSourceFactory(resourcesProviderProvider,
                mediaSettingsProvider, baseEndPointsProvider));
        analyticsProvider = DoubleCheck.provider(AnalyticsFactory.INSTANCE);
        // Unscoped; SyncScheduler, the auto-loader, the timeline loader and StartupInteractor all
        // receive this provider.
        workManagerProvider = new WorkManagerFactory(appModule, (Provider) applicationProvider);
        syncSchedulerProvider = new SyncSchedulerFactory(networkManagerProvider, workManagerProvider);
        migrationDaoProvider = new MigrationDaoFactory(appDatabaseProvider);
        // Scoped controller built from an unscoped SyncScheduler provider; getApiService returns
        // this same instance.
        migrationControllerProvider = DoubleCheck.provider(new MigrationControllerFactory(syncSchedulerProvider,
                navigationInfoBuilderProvider, sharedPreferencesProvider, migrationDaoProvider));
        albumSyncerProvider = DoubleCheck.provider(
                new AlbumSyncerFactory(mediaRepositoryProvider, featureFlagsProvider, syncCountersProvider));
        mediaSyncerProvider = DoubleCheck.provider(new MediaSyncerFactory(networkManagerProvider,
                mediaRepositoryProvider, featureFlagsProvider, syncCountersProvider));
        albumContentCacheProvider = DoubleCheck.provider(new AlbumContentCacheFactory(resourcesProviderProvider,
                albumRepositoryProvider, albumSyncerProvider, groupedItemsHandlerProvider, mediaSyncerProvider));
        trashDaoProvider = new TrashDaoFactory(daoModule, appDatabaseProvider);
        trashRepositoryProvider = DoubleCheck.provider(new TrashRepositoryFactory(limitsApiProvider,
                trashDaoProvider, TrashMapperFactory.INSTANCE, tariffRepositoryProvider, syncCountersProvider));
        // Raw cast lets the PermissionTracker provider pass where the factory expects a provider
        // of another declared type; getPushClient and getPermissionChecker return the same tracker
        // under two interface types.
        autoloadSettingsProvider = new AutoloadSettingsFactory(jsonStoreProvider,
                (Provider) permissionTrackerProvider, uploadDaoProvider);
        imagesTrackerProvider = new ImagesTrackerFactory(autoloadSettingsProvider, mediaRepositoryProvider,
                contentResolverProvider);
        spaceCheckerProvider = new SpaceCheckerFactory(userRepositoryProvider, tariffRepositoryProvider);
        videosTrackerProvider = new VideosTrackerFactory(autoloadSettingsProvider, mediaRepositoryProvider,
                contentResolverProvider, spaceCheckerProvider);
        contactsTrackerProvider = new ContactsTrackerFactory(contentResolverProvider, contactsRepositoryProvider,
                resourcesProviderProvider);
        // Scoped auto-loader that ties together the uploader and the image, video and contacts
        // trackers; the trackers are unscoped, so what the loader holds is their providers.
        autoLoaderProvider = DoubleCheck.provider(new AutoLoaderFactory(uploaderProvider, imagesTrackerProvider,
                videosTrackerProvider, contactsTrackerProvider, featureFlagsProvider, autoloadSettingsProvider,
                networkManagerProvider, workManagerProvider, galleryDaoProvider, spaceCheckerProvider));
        networkConfigProvider = DoubleCheck.provider(new NetworkConfigFactory(jsonStoreProvider));
        contactsBackupNotifierProvider = new ContactsBackupNotifierFactory(resourcesProviderProvider);
        contactsBackupManagerProvider = DoubleCheck.provider(new ContactsBackupManagerFactory(contactsApiProvider,
                contactsSyncDaoProvider, contactsBackupNotifierProvider, transactionRunnerProvider));
        mediaStoreReaderProvider = new MediaStoreReaderFactory(contentResolverProvider, mediaRepositoryProvider);
        // Placed after the media store reader, network config and permission tracker, all of which
        // it takes; scoped, so getLocaleProvider always returns this one loader.
        timelineLoaderProvider = DoubleCheck.provider(new TimelineLoaderFactory((Provider) permissionTrackerProvider,
                galleryDaoProvider, networkManagerProvider, networkConfigProvider, mediaStoreReaderProvider,
                mediaRepositoryProvider, workManagerProvider, transactionRunnerProvider, resourcesProviderProvider));
        // The result is not stored; no other binding refers to it.
        DoubleCheck.provider(new AppInfoFactory((Provider) applicationProvider));
        // Built only after AppInfoFactory's unused scoped provider; it has the same main client
        // and endpoint inputs as the other APIs.
        trashApiProvider = DoubleCheck.provider(
                new TrashApiFactory(apiModule, mainClientProvider, baseEndPointsProvider));
        mainInteractorProvider = new MainInteractorFactory(sessionManagerProvider, selectionStoreProvider,
                userRepositoryProvider, navigationInfoBuilderProvider);
        startupInteractorProvider = new StartupInteractorFactory(sessionManagerProvider, groupedItemsHandlerProvider,
                workManagerProvider, storageInfoProvider);
        mediaFormatterProvider = new MediaFormatterFactory(resourcesProviderProvider);
        searchRepositoryProvider = new SearchRepositoryFactory(mediaDaoProvider, SearchMapperFactory.INSTANCE,
                transactionRunnerProvider, resourcesProviderProvider);
        syncStateStoreProvider = DoubleCheck.provider(new SyncStateStoreFactory(mediaDaoProvider, fileDaoProvider,
                sharedPreferencesProvider, errorsHandlerProvider));
        migrationInteractorProvider = new MigrationInteractorFactory(featureFlagsProvider, userRepositoryProvider,
                migrationControllerProvider);
        badgeInfoHandlerProvider = new BadgeInfoHandlerFactory(selectionStoreProvider);
        navigationInfoProviderProvider = DoubleCheck.provider(
                new NavigationInfoProviderFactory(navigationModule, navigationInfoBuilderProvider));
        uploadStatusSourceProvider = new UploadStatusSourceFactory(uploaderProvider, contactsRepositoryProvider,
                navigationInfoProviderProvider);
        configParserProvider = new ConfigParserFactory(userSessionProvider);
        ciceroneProvider = DoubleCheck.provider(new CiceroneFactory(navigationModule));
        routerProvider = DoubleCheck.provider(new RouterFactory(navigationModule, ciceroneProvider));
        // Unscoped, so each lookup through the view model map yields a new MainViewModel, while
        // most of its inputs are scoped and shared; it must be the last of the bindings it depends
        // on.
        mainViewModelProvider = new MainViewModelFactory(mainInteractorProvider, startupInteractorProvider,
                navigationInfoBuilderProvider, baseSchedulerExecutorProvider, networkConfigProvider,
                mediaFormatterProvider, autoLoaderProvider, featureFlagsProvider, searchRepositoryProvider,
                timelineLoaderProvider, trashRepositoryProvider, tariffRepositoryProvider, shareRepositoryProvider,
                syncStateStoreProvider, storageInfoProvider, userRepositoryProvider, migrationInteractorProvider,
                badgeInfoHandlerProvider, uploadStatusSourceProvider, networkManagerProvider, configParserProvider,
                resourcesProviderProvider, storageCheckerProvider, routerProvider, uploaderProvider,
                selectionStoreProvider);
        // The 1 is the expected number of entries; adding another view model means adding a put
        // here with its class key and raising that count. The raw cast adapts the typed
        // MainViewModel provider to the map's value type.
        viewModelMapProvider = MapProviderFactory.<Class<? extends o0.o.t>, o0.o.t>builder(1)
                .put(MainViewModel.class, (Provider) mainViewModelProvider)
                .build();
        // Scoped factory holding the map provider, so every caller receives the same factory
        // object, which can still create a fresh MainViewModel on each request.
        viewModelFactoryProvider = DoubleCheck.provider(
                new ViewModelFactoryFactory(navigationModule, viewModelMapProvider));
        navigatorHolderProvider = DoubleCheck.provider(new NavigatorHolderFactory(navigationModule, ciceroneProvider));
        // No other binding in initialize takes this or the file sync manager as input, so they can
        // safely stay at the end.
        mediaSyncManagerProvider = DoubleCheck.provider(new MediaSyncManagerFactory(mediaRepositoryProvider,
                trashRepositoryProvider, transactionRunnerProvider, mediaSyncerProvider, syncCountersProvider,
                sharedPreferencesProvider, mediaItemMapperProvider));
        fileSyncManagerProvider = DoubleCheck.provider(new FileSyncManagerFactory(fileApiProvider, fileDaoProvider,
                shareRepositoryProvider, transactionRunnerProvider, fileRowMapperProvider, sharedPreferencesProvider));
    }

    /**
     * Returns the scoped BaseEndPoints, the same object every API and client factory above
     * received.
     */
    @Override
    public BaseEndPoints getStatsApi() {
        return baseEndPointsProvider.get();
    }

    /**
     * Returns the shared MigrationController, not a new one per call.
     */
    @Override
    public MigrationController getApiService() {
        return migrationControllerProvider.get();
    }

    @Override
    public ErrorsHandler getErrorsHandler() {
        return errorsHandlerProvider.get();
    }

    /**
     * Returns the shared instance of the user session binding, typed p0.j.a.d0.
     */
    @Override
    public p0.j.a.d0 getCoroutineDispatcher() {
        return userSessionProvider.get();
    }

    @Override
    public NetworkConfig getNetworkConfig() {
        return networkConfigProvider.get();
    }

    /**
     * Returns the scoped TariffRepository, the same one used by the trash repository, space
     * checker and MainViewModel.
     */
    @Override
    public TariffRepository getRequestFactory() {
        return tariffRepositoryProvider.get();
    }

    /**
     * Builds a ShareDao on every call through the static provide method and the shared database,
     * bypassing shareDaoProvider.
     */
    @Override
    public ShareDao getCryptoProvider() {
        return ShareDaoFactory.provide(daoModule, appDatabaseProvider.get());
    }

    @Override
    public AutoLoader getStorage() {
        return autoLoaderProvider.get();
    }

    /**
     * Same pattern as getCryptoProvider, but for UploadDao; the UploadQueue keeps its own DAO,
     * separate from the ones returned here.
     */
    @Override
    public UploadDao getPermissionStore() {
        return UploadDaoFactory.provide(daoModule, appDatabaseProvider.get());
    }

    @Override
    public UserApi getTimeoutPolicy() {
        return userApiProvider.get();
    }

    /**
     * Creates a new ShareRepository per call: calling this twice gives two distinct objects backed
     * by DAOs over one database, whereas two getUploader calls return the same Uploader.
     */
    @Override
    public ShareRepository getRetryClient() {
        return new ShareRepository(ShareDaoFactory.provide(daoModule, appDatabaseProvider.get()));
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoaderProvider.get();
    }

    @Override
    public AppDatabase getAppDatabase() {
        return appDatabaseProvider.get();
    }

    /**
     * Each call builds a new AlbumListInteractor around a freshly built AlbumRepository from
     * albumRepository(), paired with the shared ResourcesProvider.
     */
    @Override
    public AlbumListInteractor getDeviceSession() {
        return new AlbumListInteractor(albumRepository(), resourcesProviderProvider.get());
    }

    @Override
    public SearchIndex getSearchIndex() {
        return searchIndexProvider.get();
    }

    @Override
    public NetworkManager getCacheManager() {
        return networkManagerProvider.get();
    }

    /**
     * Returns the same PermissionTracker instance as getPermissionChecker, seen through the
     * PermissionState type.
     */
    @Override
    public PermissionState getPushClient() {
        return permissionTrackerProvider.get();
    }

    @Override
    public MediaRepository getFeatureGate() {
        return mediaRepositoryProvider.get();
    }

    @Override
    public FileRepository getRemoteConfig() {
        return fileRepositoryProvider.get();
    }

    /**
     * Calls the module's WorkManagerFactory.provide directly on each call rather than using
     * workManagerProvider.
     */
    @Override
    public u getIdGenerator() {
        return WorkManagerFactory.provide(appModule, application);
    }

    /**
     * Each call creates a new TariffInteractor and a new TimeProvider, but passes the shared
     * ResourcesProvider and scoped TariffRepository.
     */
    @Override
    public TariffInteractor getBillingClient() {
        return new TariffInteractor(resourcesProviderProvider.get(), new TimeProvider(),
                tariffRepositoryProvider.get());
    }

    @Override
    public ContactsBackupManager getSubscriptionStore() {
        return contactsBackupManagerProvider.get();
    }

    @Override
    public MediaSyncer getCacheKeyProvider() {
        return mediaSyncerProvider.get();
    }

    @Override
    public UploadQueue getUploadQueue() {
        return uploadQueueProvider.get();
    }

    @Override
    public Analytics getPrefsEditor() {
        return analyticsProvider.get();
    }

    /**
     * Returns the scoped SessionManager, the same one TokenProvider and the interactors were built
     * on.
     */
    @Override
    public SessionManager getSharedPreferences() {
        return sessionManagerProvider.get();
    }

    @Override
    public TimelineLoader getLocaleProvider() {
        return timelineLoaderProvider.get();
    }

    /**
     * Builds a ContactsSyncDao per call from the shared database, bypassing
     * contactsSyncDaoProvider.
     */
    @Override
    public ContactsSyncDao getThemeStore() {
        return ContactsSyncDaoFactory.provide(daoModule, appDatabaseProvider.get());
    }

    @Override
    public FeatureFlags getDataStore() {
        return featureFlagsProvider.get();
    }

    /**
     * Hand-built equivalent of the AlbumRepositoryFactory binding. Each call creates a new
     * repository, mappers, ShareRepository and DAOs; appDatabaseProvider.get() runs three times
     * but yields one AppDatabase, and the two resourcesProviderProvider.get() calls yield the same
     * ResourcesProvider.
     */
    public final AlbumRepository albumRepository() {
        return new AlbumRepository(albumApiProvider.get(), AlbumDaoFactory.provide(daoModule, appDatabaseProvider.get()),
                MediaDaoFactory.provide(daoModule, appDatabaseProvider.get()),
                new AlbumMapper(resourcesProviderProvider.get()), new MediaItemMapper(resourcesProviderProvider.get()),
                getPreferences(), transactionRunnerProvider.get(),
                new ShareRepository(ShareDaoFactory.provide(daoModule, appDatabaseProvider.get())));
    }

    @Override
    public ContactsDao getContactsStore() {
        return ContactsDaoFactory.provide(daoModule, appDatabaseProvider.get());
    }

    /**
     * Builds new AutoloadSettings per call, with a new JsonStore from jsonStore(), the shared
     * PermissionTracker and a fresh UploadDao.
     */
    public final AutoloadSettings autoloadSettings() {
        return new AutoloadSettings(jsonStore(), permissionTrackerProvider.get(),
                UploadDaoFactory.provide(daoModule, appDatabaseProvider.get()));
    }

    @Override
    public Context getContext() {
        // The stored Application is returned directly, since Application is itself a Context.
        return application;
    }

    /**
     * Hand-built equivalent of contactsRepositoryProvider: each call creates a new JsonStore,
     * parser, mapper and local contacts reader, and the two DAOs share the one database. The
     * ResourcesProvider, contacts API, limits API and transaction runner are the shared scoped
     * instances.
     */
    public final ContactsRepository contactsRepository() {
        return new ContactsRepository(application, jsonStore(), contactsApiProvider.get(),
                ContactsDaoFactory.provide(daoModule, appDatabaseProvider.get()),
                ContactsSyncDaoFactory.provide(daoModule, appDatabaseProvider.get()), new ContactsParser(),
                new ContactsMapper(resourcesProviderProvider.get()), resourcesProviderProvider.get(),
                new LocalContactsReader(application), transactionRunnerProvider.get(), limitsApiProvider.get());
    }

    @Override
    public ContentMediaSource getContentMediaSource() {
        return contentMediaSourceProvider.get();
    }

    /**
     * Resolves the ContentResolver through the module's provide method with the stored Application
     * on every call.
     */
    public final ContentResolver contentResolver() {
        return ContentResolverFactory.provide(contentModule, application);
    }

    @Override
    public TransactionRunner getTransactionRunner() {
        return transactionRunnerProvider.get();
    }

    /**
     * Each call wraps the current SharedPreferences from getPreferences and the shared user
     * session in a new JsonStore.
     */
    public final JsonStore jsonStore() {
        return new JsonStore(getPreferences(), userSessionProvider.get());
    }

    @Override
    public Uploader getUploader() {
        return uploaderProvider.get();
    }

    /**
     * Calls jsonStore() twice, so the SelectionStore and the repository each hold their own
     * JsonStore. Two calls to this method therefore create two UserRepository, two SelectionStore
     * and four JsonStore objects, but reuse one StorageInfo and the same user and tariff APIs.
     */
    @Override
    public UserRepository getUserRepository() {
        return new UserRepository(UserDaoFactory.provide(daoModule, appDatabaseProvider.get()), userApiProvider.get(),
                tariffApiProvider.get(), new SelectionStore(jsonStore(), application), jsonStore(),
                storageInfoProvider.get());
    }

    @Override
    public GroupedItemsHandler getGroupedItemsHandler() {
        return groupedItemsHandlerProvider.get();
    }

    @Override
    public AlbumApi getAlbumEndpoints() {
        return albumApiProvider.get();
    }

    @Override
    public TrashApi getTrashApi() {
        return trashApiProvider.get();
    }

    @Override
    public TrashItemsInteractor getTrashItemsContext() {
        // Builds the interactor, source and formatters anew on each call; both
        // resourcesProviderProvider.get() calls return the same scoped ResourcesProvider, so the
        // FileSizeFormatter and the TrashTitleFormatter share it.
        return new TrashItemsInteractor(new TrashItemsSource(trashRepositoryProvider.get(),
                new TrashTitleFormatter(new FileSizeFormatter(resourcesProviderProvider.get()),
                        resourcesProviderProvider.get())));
    }

    @Override
    public ContactsApi getContactsEndpoints() {
        return contactsApiProvider.get();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Calls the static provide method on every call; the Uploader binding instead received
        // DeviceInfoFactory.INSTANCE as a provider.
        return DeviceInfoFactory.provide();
    }

    @Override
    public TrashMediaDownloader getTrashMediaDownloader() {
        return trashMediaDownloaderProvider.get();
    }

    @Override
    public AlbumContentCache getAlbumContentCache() {
        return albumContentCacheProvider.get();
    }

    @Override
    public TariffApi getContentResolverProvider() {
        return tariffApiProvider.get();
    }

    @Override
    public PermissionChecker getPermissionChecker() {
        // Same PermissionTracker instance as getPushClient, seen through the PermissionChecker
        // type.
        return permissionTrackerProvider.get();
    }

    @Override
    public ResourcesProvider getResourcesProvider() {
        return resourcesProviderProvider.get();
    }

    @Override
    public LimitsApi getContactsDao() {
        // Returns the scoped LimitsApi that the tariff, contacts and trash repositories also
        // received.
        return limitsApiProvider.get();
    }

    @Override
    public MediaApi getShowMediaItemHolder() {
        return mediaApiProvider.get();
    }

    @Override
    public NavigationInfoBuilder getNavigationInfoBuilder() {
        return navigationInfoBuilderProvider.get();
    }

    @Override
    public TrashRepository getTrashRepository() {
        return trashRepositoryProvider.get();
    }

    @Override
    public SharedPreferences getPreferences() {
        // Calls the module's provide method with the stored Application on each call, matching the
        // unscoped sharedPreferencesProvider; jsonStore() and albumRepository() rely on this
        // method for their preferences.
        return SharedPreferencesFactory.provide(application);
    }

    @Override
    public AlbumSyncer getAlbumSyncer() {
        return albumSyncerProvider.get();
    }

    @Override
    public StorageInfo getStorageInfo() {
        return storageInfoProvider.get();
    }

    /**
     * Non-static inner class with a private constructor and no members, so any instance needs an
     * existing AppComponent2 as its enclosing object.
     */
    public final class Builder implements ComponentMarker {
        private Builder() {
        }
    }
}
