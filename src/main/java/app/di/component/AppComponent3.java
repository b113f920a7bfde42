/*
 * Builds the provider objects for every feature screen's view model, handing each new factory the
 * provider objects it depends on. App-wide services come from a ComponentMarker through small
 * nested adapter classes, whose get() passes each result to p0.f.a.d.i.g.s0_2.c before returning
 * it. The constructor and then initialize() must run in that order. Within them a provider field
 * has to be assigned before any later line passes it on, or the consumer would capture null.
 * initialize() ends by collecting fifty view model providers into a map keyed by view model class
 * and building viewModelFactoryProvider from it. The inject methods hand that factory, plus
 * objects fetched straight from the component, to fragment fields.
 */
package app.di.component;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.navigation.NavigationInfoBuilder;
import app.common.presentation.flow.BaseComponent;
import app.common.presentation.flow.FlowRouter;
import app.common.presentation.screen.ScreenComponent;
import app.cache.di.PrefsStore;
import app.common.storage.prefs.PrefsStore_Factory;
import app.cache.di.TransactionRunner;
import app.cache.factory.BadgeInfoHandler;
import app.common.tracking.ErrorParser;
import app.common.tracking.ErrorParser_Factory;
import app.cache.factory.PreferenceTracker;
import app.di.providers.BaseSchedulerExecutor;
import app.common.util.CurrentTimeProvider_Factory;
import app.common.util.LocaleProvider_Factory;
import app.di.providers.ResourcesProvider;
import app.di.providers.SchedulersConfig;
import api.BaseEndPoints;
import app.core.EventBus;
import app.network.api.AlbumEndpoints;
import app.network.api.ContactsEndpoints;
import app.network.api.RequestBuilder;
import app.core.api.ResourceApi;
import app.core.api.ShareEndpoints;
import app.network.api.TrashApi;
import app.network.api.UserApi;
import app.di.module.DatabaseModule;
import app.di.module.DatabaseModule_AlbumDaoFactory;
import app.di.module.DatabaseModule_MediaDaoFactory;
import app.di.module.FlowModule;
import app.di.module.FlowModule_RouterFactory;
import app.di.module.FlowModule_RouterHolderFactory;
import app.di.module.FlowModule_ViewModelFactoryFactory;
import app.di.module.SystemServiceModule;
import app.di.module.SystemServiceModule_ClipboardManagerFactory;
import app.di.module.SystemServiceModule_ContentResolverFactory;
import app.di.module.SystemServiceModule_PackageManagerFactory;
import app.di.start.StartScreenResolver;
import app.di.start.StartScreenResolver_Factory;
import app.features.account.AccountInfoViewModel;
import app.features.account.AccountInfoViewModel_Factory;
import app.features.account.AccountState;
import app.features.account.AccountState_Factory;
import app.features.account.AccountViewModel;
import app.features.account.AccountViewModel_Factory;
import analytics.AnalyticsManager;
import app.features.analytics.AnalyticsTracker;
import app.features.analytics.AnalyticsTracker_Factory;
import app.feature.user.AuthViewModel;
import app.features.auth.AuthViewModel_Factory;
import app.features.auth.LaunchViewModel;
import app.features.auth.LaunchViewModel_Factory;
import app.feature.user.dao.AuthRepository;
import app.feature.user.dao.UserRepository;
import app.features.auth.login.LoginViewModel;
import app.features.auth.login.LoginViewModel_Factory;
import app.features.auth.login.otp.CodeInputViewModel;
import app.features.auth.login.otp.CodeInputViewModel_Factory;
import app.features.auth.login.otp.OnboardingPermissionsViewModel;
import app.features.auth.login.otp.OnboardingPermissionsViewModel_Factory;
import app.features.auth.login.otp.PhoneInputViewModel;
import app.features.auth.login.otp.PhoneInputViewModel_Factory;
import app.features.auth.session.SessionManager;
import app.features.auth.session.SessionManager_Factory;
import app.features.contacts.ContactsDateFormatter_Factory;
import app.features.contacts.ContactsViewModel;
import app.features.contacts.ContactsViewModel_Factory;
import app.features.contacts.backup.BackupInteractor;
import app.features.contacts.backup.BackupInteractor_Factory;
import app.features.contacts.backup.BackupViewModel;
import app.features.contacts.backup.BackupViewModel_Factory;
import app.contacts.factory.dao.ContactsDao;
import app.contacts.factory.dao.ContactsDependencies;
import app.features.contacts.data.ContactsReader;
import app.features.contacts.data.ContactsReader_Factory;
import app.contacts.factory.dao.ContactsStore;
import app.features.contacts.data.ContactsSyncRepository;
import app.features.contacts.data.ContactsSyncRepository_Factory;
import app.features.contacts.device.ContactComparator_Factory;
import app.features.contacts.device.ContactFieldMapper;
import app.features.contacts.device.ContactFieldMapper_Factory;
import app.features.contacts.device.ContactsExporter;
import app.features.contacts.device.ContactsExporter_Factory;
import app.features.contacts.device.DeviceContactsWriter;
import app.features.contacts.device.DeviceContactsWriter_Factory;
import app.features.contacts.restore.RestoreViewModel;
import app.features.contacts.restore.RestoreViewModel_Factory;
import app.features.contacts.restore.data.RestoreInteractor;
import app.features.contacts.restore.data.RestoreInteractor_Factory;
import app.features.contacts.sync.ContactsCountLoader;
import app.features.contacts.sync.ContactsCountLoader_Factory;
import app.features.contacts.sync.ContactsSyncFormatter;
import app.features.contacts.sync.ContactsSyncFormatter_Factory;
import app.features.contacts.sync.ContactsSyncInteractor;
import app.features.contacts.sync.ContactsSyncInteractor_Factory;
import app.features.contacts.sync.ContactsSyncRunner;
import app.features.contacts.sync.ContactsSyncRunner_Factory;
import app.features.contacts.sync.ContactsSyncSettings;
import app.features.contacts.sync.ContactsSyncSettings_Factory;
import app.features.contacts.sync.ContactsSyncViewModel;
import app.features.contacts.sync.ContactsSyncViewModel_Factory;
import app.features.contacts.sync.settings.SyncPeriodFormatter;
import app.features.contacts.sync.settings.SyncPeriodFormatter_Factory;
import app.features.contacts.sync.settings.SyncScheduleFormatter;
import app.features.contacts.sync.settings.SyncScheduleFormatter_Factory;
import app.features.contacts.sync.settings.SyncStatusFormatter;
import app.features.contacts.sync.settings.SyncStatusFormatter_Factory;
import app.curtain.CurtainHolder;
import app.features.curtain.promo.PromoCurtainInteractor;
import app.features.curtain.promo.PromoCurtainInteractor_Factory;
import app.di.context.DownloadHandler;
import app.features.feedback.FeedbackViewModel;
import app.features.feedback.FeedbackViewModel_Factory;
import app.features.files.FileSelectionState;
import app.features.files.FileSelectionState_Factory;
import app.features.files.FileSortOptions;
import app.features.files.FileSortOptions_Factory;
import app.features.files.FileTrashInteractor;
import app.features.files.FileTrashInteractor_Factory;
import app.features.files.FilesViewModel;
import app.features.files.FilesViewModel_Factory;
import app.features.files.browser.FileBrowserInteractor;
import app.features.files.browser.FileBrowserInteractor_Factory;
import app.features.files.browser.FileBrowserViewModel;
import app.features.files.browser.FileBrowserViewModel_Factory;
import app.features.files.browser.FileDownloader;
import app.features.files.browser.FileDownloader_Factory;
import app.features.files.browser.FileIntentBuilder;
import app.features.files.browser.FileIntentBuilder_Factory;
import app.features.files.browser.FileItemMapper;
import app.features.files.browser.FileItemMapper_Factory;
import app.features.files.browser.FileOpener;
import app.features.files.browser.FileOpener_Factory;
import app.features.files.browser.move.MoveFilesViewModel;
import app.features.files.browser.move.MoveFilesViewModel_Factory;
import app.features.files.browser.search.FileSearchViewModel;
import app.features.files.browser.search.FileSearchViewModel_Factory;
import app.files.data.FileRepository;
import app.features.files.data.FileSizeFormatter;
import app.features.files.data.FileSizeFormatter_Factory;
import app.features.files.data.MoveFilesUseCase_Factory;
import app.features.files.picker.apps.AppFilesLoader;
import app.features.files.picker.apps.AppFilesLoader_Factory;
import app.features.files.picker.apps.AppFilesViewModel;
import app.features.files.picker.apps.AppFilesViewModel_Factory;
import app.features.files.picker.cloud.CloudFilesViewModel;
import app.features.files.picker.cloud.CloudFilesViewModel_Factory;
import app.features.files.picker.device.DeviceFilesLoader;
import app.features.files.picker.device.DeviceFilesLoader_Factory;
import app.features.files.picker.device.DeviceFilesViewModel;
import app.features.files.picker.device.DeviceFilesViewModel_Factory;
import app.features.files.upload.FileUploadInteractor;
import app.features.files.upload.FileUploadInteractor_Factory;
import app.features.files.upload.FileUploadViewModel;
import app.features.files.upload.FileUploadViewModel_Factory;
import app.features.jobs.BackgroundJobs;
import app.features.jobs.BackgroundJobs_Factory;
import app.features.links.LinkGenerator;
import app.features.links.LinkGenerator_Factory;
import app.content.progress.ContentMediaSourceFactory;
import app.features.media.MainMediaViewModel;
import app.features.media.MainMediaViewModel_Factory;
import app.features.media.MediaMenuBuilder;
import app.features.media.MediaMenuBuilder_Factory;
import app.features.media.MediaTitleFormatter;
import app.features.media.MediaTitleFormatter_Factory;
import app.features.media.albums.data.AlbumContentUpdater;
import app.features.media.albums.data.AlbumContentUpdater_Factory;
import app.features.media.albums.data.AlbumCreator;
import app.features.media.albums.data.AlbumCreator_Factory;
import app.album.data.AlbumDao;
import app.album.data.AlbumMapper;
import app.features.media.albums.data.AlbumMapper_Factory;
import app.features.media.albums.data.AlbumRemover;
import app.features.media.albums.data.AlbumRemover_Factory;
import app.album.data.AlbumRepository;
import app.features.media.albums.data.AlbumRepository_Factory;
import app.features.media.albums.details.AlbumDetailsInteractor;
import app.features.media.albums.details.AlbumDetailsInteractor_Factory;
import app.features.media.albums.details.AlbumDetailsViewModel;
import app.features.media.albums.details.AlbumDetailsViewModel_Factory;
import app.features.media.albums.details.AlbumRenameInteractor;
import app.features.media.albums.details.AlbumRenameInteractor_Factory;
import app.media.album.show.FavoriteMediaSource;
import app.features.media.albums.favorites.FavoritesDownloader;
import app.features.media.albums.favorites.FavoritesDownloader_Factory;
import app.features.media.albums.favorites.FavoritesRepository;
import app.features.media.albums.favorites.FavoritesRepository_Factory;
import app.features.media.albums.favorites.FavoritesViewModel;
import app.features.media.albums.favorites.FavoritesViewModel_Factory;
import app.features.media.albums.overview.AlbumsLoader;
import app.features.media.albums.overview.AlbumsLoader_Factory;
import app.albums.list.AlbumsTracker;
import app.features.media.albums.overview.AlbumsViewModel;
import app.features.media.albums.overview.AlbumsViewModel_Factory;
import app.features.media.apps.data.AppInfoMapper;
import app.features.media.apps.data.AppInfoMapper_Factory;
import app.features.media.apps.data.AppsViewModel;
import app.features.media.apps.data.AppsViewModel_Factory;
import app.features.media.apps.data.InstalledAppsLoader;
import app.features.media.apps.data.InstalledAppsLoader_Factory;
import app.album.cache.AlbumContentCache;
import app.features.media.cache.AlbumContentLoader;
import app.features.media.cache.AlbumContentLoader_Factory;
import app.features.media.gallery.data.GallerySettings;
import app.features.media.gallery.data.GallerySettings_Factory;
import app.data.store.GroupedItemsHandler;
import app.features.media.gallery.data.MediaDao;
import app.features.media.gallery.data.MediaDateFormatter_Factory;
import app.di.context.MediaDownloader;
import app.features.media.gallery.data.MediaDownloader_Factory;
import app.features.media.gallery.data.MediaGrouper;
import app.features.media.gallery.data.MediaGrouper_Factory;
import app.features.media.gallery.data.MediaInteractor;
import app.features.media.gallery.data.MediaInteractor_Factory;
import app.features.media.gallery.data.MediaMapper;
import app.features.media.gallery.data.MediaMapper_Factory;
import app.data.store.MediaPageLoader;
import app.data.store.MediaRepository;
import app.features.media.gallery.search.SearchInteractor;
import app.features.media.gallery.search.SearchInteractor_Factory;
import app.features.media.gallery.search.SearchSuggestions;
import app.features.media.gallery.search.SearchSuggestions_Factory;
import app.features.media.gallery.search.SearchViewModel;
import app.features.media.gallery.search.SearchViewModel_Factory;
import app.features.media.gallery.selection.SelectionDownloader;
import app.features.media.gallery.selection.SelectionDownloader_Factory;
import app.features.media.gallery.selection.SelectionShareIntentBuilder;
import app.features.media.gallery.selection.SelectionShareIntentBuilder_Factory;
import app.features.media.gallery.selection.SelectionViewModel;
import app.features.media.gallery.selection.SelectionViewModel_Factory;
import app.features.media.gallery.viewer.ViewerAlbumInteractor;
import app.features.media.gallery.viewer.ViewerAlbumInteractor_Factory;
import app.features.media.gallery.viewer.ViewerUploadInteractor;
import app.features.media.gallery.viewer.ViewerUploadInteractor_Factory;
import app.features.media.gallery.viewer.ViewerViewModel;
import app.features.media.gallery.viewer.ViewerViewModel_Factory;
import app.features.media.share.ShareAlbumViewModel;
import app.features.media.share.ShareAlbumViewModel_Factory;
import app.features.media.share.ShareInteractor;
import app.features.media.share.ShareInteractor_Factory;
import app.features.media.share.ShareViewModel;
import app.features.media.share.ShareViewModel_Factory;
import app.features.migration.sync.MigrationScheduler;
import app.features.migration.sync.MigrationScheduler_Factory;
import app.di.storage.MigrationSyncController;
import app.features.migration.sync.MigrationTracker;
import app.features.migration.sync.MigrationTracker_Factory;
import app.features.migration.ui.MigrationNavigator;
import app.features.migration.ui.MigrationNavigator_Factory;
import app.features.migration.ui.MigrationViewModel;
import app.features.migration.ui.MigrationViewModel_Factory;
import app.permission.PermissionChecker;
import app.permission.PermissionObserver;
import app.data.SecurityManager;
import app.features.security.SecurityManager_Factory;
import app.features.security.SecurityViewModel;
import app.features.security.SecurityViewModel_Factory;
import app.security.fingerprint.BiometricAuthenticator;
import app.features.security.biometric.BiometricAuthenticatorSource;
import app.features.security.pin.PinResetViewModel;
import app.features.security.pin.PinResetViewModel_Factory;
import app.features.security.pin.PinViewModel;
import app.features.security.pin.PinViewModel_Factory;
import app.features.settings.SettingsFormatter;
import app.features.settings.SettingsFormatter_Factory;
import app.features.settings.SettingsItemsBuilder;
import app.features.settings.SettingsItemsBuilder_Factory;
import app.features.settings.SettingsViewModel;
import app.features.settings.SettingsViewModel_Factory;
import app.features.settings.about.AboutViewModel;
import app.features.settings.about.AboutViewModel_Factory;
import app.autoload.AutoLoader;
import app.features.settings.autoload.AutoloadSettings;
import app.features.settings.autoload.AutoloadSettings_Factory;
import app.features.settings.autoload.AutoloadStarter;
import app.features.settings.autoload.AutoloadStarter_Factory;
import app.features.settings.autoload.AutoloadViewModel;
import app.features.settings.autoload.AutoloadViewModel_Factory;
import app.features.settings.help.HelpViewModel;
import app.features.settings.help.HelpViewModel_Factory;
import app.features.settings.notifications.NotificationSettings;
import app.features.settings.notifications.NotificationSettingsViewModel;
import app.features.settings.notifications.NotificationSettingsViewModel_Factory;
import app.features.settings.notifications.NotificationSettings_Factory;
import app.features.settings.profile.ProfileViewModel;
import app.features.settings.profile.ProfileViewModel_Factory;
import app.features.settings.security.SecuritySettingsFormatter;
import app.features.settings.security.SecuritySettingsFormatter_Factory;
import app.features.settings.security.SecuritySettingsViewModel;
import app.features.settings.security.SecuritySettingsViewModel_Factory;
import app.settings.data.ShareDao;
import app.settings.data.ShareRepository;
import app.features.sharing.links.ShareLinkFormatter_Factory;
import app.features.sharing.links.SharedLinksViewModel;
import app.features.sharing.links.SharedLinksViewModel_Factory;
import app.features.tariffs.SubscriptionInteractor;
import app.features.tariffs.SubscriptionInteractor_Factory;
import app.features.tariffs.TariffDetailsViewModel;
import app.features.tariffs.TariffDetailsViewModel_Factory;
import app.features.tariffs.TariffInteractor;
import app.features.tariffs.TariffInteractor_Factory;
import app.features.tariffs.TariffMessages;
import app.features.tariffs.TariffMessages_Factory;
import app.features.tariffs.TariffPriceFormatter;
import app.features.tariffs.TariffPriceFormatter_Factory;
import app.features.tariffs.TariffPurchaseViewModel;
import app.features.tariffs.TariffPurchaseViewModel_Factory;
import app.features.tariffs.TariffsViewModel;
import app.features.tariffs.TariffsViewModel_Factory;
import app.provider.limits.dao.TariffRepository;
import app.features.switchoptions.SwitchOptionsRepository;
import app.features.trash.TrashInfoViewModel;
import app.features.trash.TrashInfoViewModel_Factory;
import app.features.trash.TrashViewModel;
import app.features.trash.TrashViewModel_Factory;
import app.features.trash.content.TrashContentViewModel;
import app.features.trash.content.TrashContentViewModel_Factory;
import app.features.trash.content.data.TrashInteractor;
import app.features.trash.content.data.TrashInteractor_Factory;
import app.features.trash.content.data.TrashItemMapper;
import app.features.trash.content.data.TrashItemMapper_Factory;
import app.di.binding.TrashMediaDownloader;
import app.di.binding.TrashPagingUseCase;
import app.features.trash.content.data.TrashRestorer;
import app.features.trash.content.data.TrashRestorer_Factory;
import app.features.trash.content.data.TrashSelection_Factory;
import app.data.trash.TrashRepository;
import app.duplicate.state.DuplicateInteractor;
import app.features.trash.sync.filter.TrashExpirationFormatter;
import app.features.trash.sync.filter.TrashExpirationFormatter_Factory;
import app.features.uploads.UploadManager;
import app.service.wrapper.UploadDao;
import app.service.wrapper.UploadRepository;
import app.features.uploads.data.UploadStatusFormatter;
import app.features.uploads.data.UploadStatusFormatter_Factory;
import app.service.wrapper.UploadItemMapper;
import app.features.uploads.queue.UploadItemMapper_Factory;
import app.features.uploads.queue.UploadQueueInteractor;
import app.features.uploads.queue.UploadQueueInteractor_Factory;
import app.features.uploads.queue.UploadQueueViewModel;
import app.features.uploads.queue.UploadQueueViewModel_Factory;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.telvolin.twomem.common.data.persist.db.AppDatabase;
import ru.telvolin.twomem.common.presentation.flow.FlowFragment;
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment;
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment;
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase;
import ru.telvolin.twomem.features.security.pin.PinFragment;

/**
 * Wires the feature view models and injects the flow, screen and pin fragments.
 */
public final class AppComponent3 implements FragmentInjector {
  /**
   * Every provider field from here down through notificationSettingsViewModelProvider is assigned
   * inside initialize(), not in the constructor body. Each stays null until the constructor's
   * final call to initialize() has run, so none of them may be passed to a factory built in the
   * constructor.
   */
  public u0.a.a<TrashViewModel> trashViewModelProvider;
  public u0.a.a<MigrationViewModel> migrationViewModelProvider;
  public u0.a.a<TrashInfoViewModel> trashInfoViewModelProvider;
  public u0.a.a<ContactsSyncSettings> contactsSyncSettingsProvider;
  public u0.a.a<TrashPagingUseCase> trashPagingUseCaseProvider;
  public u0.a.a<ContactsSyncInteractor> contactsSyncInteractorProvider;
  public u0.a.a<TrashItemMapper> trashItemMapperProvider;
  public u0.a.a<ContactsDependencies> contactsDependenciesProvider;
  public u0.a.a<TrashMediaDownloader> trashMediaDownloaderProvider;
  public u0.a.a<ContactsSyncFormatter> contactsSyncFormatterProvider;
  public u0.a.a<TrashRestorer> trashRestorerProvider;
  public u0.a.a<ContactsCountLoader> contactsCountLoaderProvider;
  public u0.a.a<SyncStatusFormatter> syncStatusFormatterProvider;
  public u0.a.a<SyncPeriodFormatter> syncPeriodFormatterProvider;
  public u0.a.a<TrashContentViewModel> trashContentViewModelProvider;
  /**
   * Filled by TariffApi2Provider, which returns component.migrationSyncController(). Within this
   * class only ContactsSyncViewModel_Factory consumes it.
   */
  public u0.a.a<MigrationSyncController> migrationSyncControllerProvider;
  /**
   * Built by SystemServiceModule from contextProvider. It feeds InstalledAppsLoader_Factory and
   * AppFilesLoader_Factory, so both must be created after it.
   */
  public u0.a.a<PackageManager> packageManagerProvider;
  public u0.a.a<ContactsExporter> contactsExporterProvider;
  public u0.a.a<AppInfoMapper> appInfoMapperProvider;
  public u0.a.a<ContactsSyncRunner> contactsSyncRunnerProvider;
  public u0.a.a<InstalledAppsLoader> installedAppsLoaderProvider;
  public u0.a.a<ContactsSyncViewModel> contactsSyncViewModelProvider;
  public u0.a.a<AppsViewModel> appsViewModelProvider;
  public u0.a.a<TariffDetailsViewModel> tariffDetailsViewModelProvider;
  public u0.a.a<AutoloadViewModel> autoloadViewModelProvider;
  /**
   * Holds the q0.a.e object built over the fifty-entry class-to-provider LinkedHashMap at the very
   * end of initialize(). The same object is passed to FlowModule_ViewModelFactoryFactory, so the
   * map must be complete before that call.
   */
  public u0.a.a<Map<Class<? extends o0.o.t>, u0.a.a<o0.o.t>>> viewModelProvidersProvider;
  public u0.a.a<FilesViewModel> filesViewModelProvider;
  /**
   * Built last in initialize() because it depends on the finished view model map. All four inject
   * methods call get() on it and store the result in the fragment's viewModelFactory field.
   */
  public u0.a.a<o0.o.u.a> viewModelFactoryProvider;
  public u0.a.a<FileItemMapper> fileItemMapperProvider;
  public u0.a.a<FileBrowserInteractor> fileBrowserInteractorProvider;
  /**
   * Built by SystemServiceModule from contextProvider. FileOpener_Factory is its only consumer
   * here.
   */
  public u0.a.a<ContentResolver> contentResolverProvider;
  /**
   * Wrapped with q0.a.b.a, as are fileSelectionStateProvider, routerHolderProvider, routerProvider
   * and viewModelFactoryProvider. Only FileBrowserViewModel_Factory receives it.
   */
  public u0.a.a<FileOpener> fileOpenerProvider;
  /**
   * Wrapped with q0.a.b.a. This one wrapped object is handed to the FileBrowser, FileSearch,
   * DeviceFiles, CloudFiles, MoveFiles and FileUpload view model factories.
   */
  public u0.a.a<FileSelectionState> fileSelectionStateProvider;
  public u0.a.a<FileDownloader> fileDownloaderProvider;
  public u0.a.a<FileIntentBuilder> fileIntentBuilderProvider;
  public u0.a.a<FileSortOptions> fileSortOptionsProvider;
  public u0.a.a<FileTrashInteractor> fileTrashInteractorProvider;
  public u0.a.a<RestoreViewModel> restoreViewModelProvider;
  public u0.a.a<FileBrowserViewModel> fileBrowserViewModelProvider;
  public u0.a.a<FavoriteMediaSource> favoriteMediaSourceProvider;
  public u0.a.a<FileSearchViewModel> fileSearchViewModelProvider;
  public u0.a.a<SelectionDownloader> selectionDownloaderProvider;
  public u0.a.a<DeviceFilesLoader> deviceFilesLoaderProvider;
  public u0.a.a<ContentMediaSourceFactory> contentMediaSourceFactoryProvider;
  public u0.a.a<DeviceFilesViewModel> deviceFilesViewModelProvider;
  public u0.a.a<SelectionShareIntentBuilder> selectionShareIntentBuilderProvider;
  public u0.a.a<AppFilesLoader> appFilesLoaderProvider;
  public u0.a.a<SelectionViewModel> selectionViewModelProvider;
  public u0.a.a<SchedulersConfig> schedulersConfigProvider;
  public u0.a.a<AlbumDetailsInteractor> albumDetailsInteractorProvider;
  public u0.a.a<AppFilesViewModel> appFilesViewModelProvider;
  public u0.a.a<AlbumRenameInteractor> albumRenameInteractorProvider;
  public u0.a.a<AboutViewModel> aboutViewModelProvider;
  public u0.a.a<AlbumDetailsViewModel> albumDetailsViewModelProvider;
  public u0.a.a<ShareViewModel> shareViewModelProvider;
  public u0.a.a<AlbumCreator> albumCreatorProvider;
  public u0.a.a<ShareAlbumViewModel> shareAlbumViewModelProvider;
  public u0.a.a<AlbumsLoader> albumsLoaderProvider;
  public u0.a.a<SecurityViewModel> securityViewModelProvider;
  public u0.a.a<AlbumRemover> albumRemoverProvider;
  public u0.a.a<PinViewModel> pinViewModelProvider;
  public u0.a.a<AlbumsViewModel> albumsViewModelProvider;
  public u0.a.a<PinResetViewModel> pinResetViewModelProvider;
  public u0.a.a<ShareInteractor> shareInteractorProvider;
  public u0.a.a<CloudFilesViewModel> cloudFilesViewModelProvider;
  public u0.a.a<AlbumContentUpdater> albumContentUpdaterProvider;
  public u0.a.a<AccountViewModel> accountViewModelProvider;
  public u0.a.a<FavoritesDownloader> favoritesDownloaderProvider;
  public u0.a.a<MoveFilesUseCase> moveFilesUseCaseProvider;
  public u0.a.a<ShareEndpoints> shareEndpointsProvider;
  public u0.a.a<MoveFilesViewModel> moveFilesViewModelProvider;
  public u0.a.a<ShareDao> shareDaoProvider;
  public u0.a.a<FileUploadInteractor> fileUploadInteractorProvider;
  public u0.a.a<FavoritesRepository> favoritesRepositoryProvider;
  public u0.a.a<FileUploadViewModel> fileUploadViewModelProvider;
  public u0.a.a<FavoritesViewModel> favoritesViewModelProvider;
  public u0.a.a<UserApi> userApiProvider;
  public u0.a.a<UploadRepository> uploadRepositoryProvider;
  public u0.a.a<ProfileViewModel> profileViewModelProvider;
  public u0.a.a<FileSizeFormatter> fileSizeFormatterProvider;
  public u0.a.a<SharedLinksViewModel> sharedLinksViewModelProvider;
  public u0.a.a<UploadItemMapper> uploadItemMapperProvider;
  public u0.a.a<FeedbackViewModel> feedbackViewModelProvider;
  public u0.a.a<UploadQueueInteractor> uploadQueueInteractorProvider;
  public u0.a.a<HelpViewModel> helpViewModelProvider;
  public u0.a.a<UploadStatusFormatter> uploadStatusFormatterProvider;
  public u0.a.a<AccountInfoViewModel> accountInfoViewModelProvider;
  public u0.a.a<UploadQueueViewModel> uploadQueueViewModelProvider;
  public u0.a.a<SettingsFormatter> settingsFormatterProvider;
  public u0.a.a<TrashInteractor> trashInteractorProvider;
  public u0.a.a<NotificationSettings> notificationSettingsProvider;
  public u0.a.a<TrashExpirationFormatter> trashExpirationFormatterProvider;
  public u0.a.a<SettingsItemsBuilder> settingsItemsBuilderProvider;
  public u0.a.a<BadgeInfoHandler> badgeInfoHandlerProvider;
  public u0.a.a<NotificationSettingsViewModel> notificationSettingsViewModelProvider;
  /**
   * Final and set first in the constructor. The inject methods read this field, while the nested
   * adapters get the same reference through their own constructor argument.
   */
  public final ComponentMarker component;
  /**
   * Every field from here down through deviceContactsWriterProvider is assigned in the constructor
   * before initialize() runs, so any line in initialize() may pass them on.
   */
  public u0.a.a<EventBus> eventBusProvider;
  /**
   * The p0.j.a.d0 object from the component. Within this class it feeds only ErrorParser_Factory
   * and PrefsStore_Factory, and inject(PinFragment) fetches the same type straight from the
   * component.
   */
  public u0.a.a<p0.j.a.d0> jsonMapperProvider;
  public u0.a.a<ErrorParser> errorParserProvider;
  public u0.a.a<ResourcesProvider> resourcesProvider;
  public u0.a.a<AnalyticsManager> analyticsManagerProvider;
  public u0.a.a<AnalyticsTracker> analyticsTrackerProvider;
  /**
   * Created from FlowModule and wrapped with q0.a.b.a. routerProvider's factory takes it, and it
   * is one of the eight shared arguments most view model factories receive.
   */
  public u0.a.a<d.b.a.b<FlowRouter>> routerHolderProvider;
  public u0.a.a<UserRepository> userRepositoryProvider;
  public u0.a.a<TariffRepository> tariffRepositoryProvider;
  /**
   * Combines the user and tariff repositories. It is the sixth of the eight arguments shared by
   * most view model factories.
   */
  public u0.a.a<AccountState> accountStateProvider;
  public u0.a.a<PermissionObserver> permissionObserverProvider;
  /**
   * Depends on routerHolderProvider and is the last of the eight shared view model arguments.
   * MigrationNavigator_Factory also routes through it.
   */
  public u0.a.a<FlowRouter> routerProvider;
  public u0.a.a<AuthViewModel> authViewModelProvider;
  public u0.a.a<AuthRepository> authRepositoryProvider;
  public u0.a.a<SharedPreferences> sharedPreferencesProvider;
  /**
   * Built from SharedPreferences plus the JSON mapper. It is consumed by the SecurityManager,
   * AutoloadSettings, ContactsSyncRepository and NotificationSettingsViewModel factories.
   */
  public u0.a.a<PrefsStore> prefsStoreProvider;
  public u0.a.a<Context> contextProvider;
  /**
   * Consumed by the StartScreenResolver, Login, TariffPurchase, Viewer, Security, Pin and
   * TariffDetails factories. inject(PinFragment) does not use it and constructs its own
   * SecurityManager instead.
   */
  public u0.a.a<SecurityManager> securityManagerProvider;
  /**
   * Filled by ComponentInfoProvider. Within this class only StartScreenResolver_Factory takes it;
   * the inject methods call component.navigationInfoBuilder() directly instead.
   */
  public u0.a.a<NavigationInfoBuilder> navigationInfoBuilderProvider;
  public u0.a.a<StartScreenResolver> startScreenResolverProvider;
  public u0.a.a<SessionManager> sessionManagerProvider;
  /**
   * Holds the o0.b0.u object supplied by ScreenPresenterProvider. Background jobs, migration
   * scheduling, notification settings and several media and trash view models depend on it.
   */
  public u0.a.a<o0.b0.u> workSchedulerProvider;
  public u0.a.a<BackgroundJobs> backgroundJobsProvider;
  public u0.a.a<BaseEndPoints> baseEndPointsProvider;
  public u0.a.a<LaunchViewModel> launchViewModelProvider;
  public u0.a.a<LoginViewModel> loginViewModelProvider;
  public u0.a.a<PhoneInputViewModel> phoneInputViewModelProvider;
  public u0.a.a<CodeInputViewModel> codeInputViewModelProvider;
  public u0.a.a<UploadDao> uploadDaoProvider;
  /**
   * Consumed by the AutoloadStarter, Viewer, SecuritySettings, Autoload, ContactsSyncSettings and
   * ContactsSyncViewModel factories. It must therefore exist before all of them.
   */
  public u0.a.a<AutoloadSettings> autoloadSettingsProvider;
  public u0.a.a<AutoloadStarter> autoloadStarterProvider;
  public u0.a.a<OnboardingPermissionsViewModel> onboardingPermissionsViewModelProvider;
  public u0.a.a<MainMediaViewModel> mainMediaViewModelProvider;
  public u0.a.a<SettingsViewModel> settingsViewModelProvider;
  public u0.a.a<TariffsViewModel> tariffsViewModelProvider;
  public u0.a.a<TariffPriceFormatter> tariffPriceFormatterProvider;
  public u0.a.a<TariffInteractor> tariffInteractorProvider;
  public u0.a.a<AutoLoader> autoLoaderProvider;
  public u0.a.a<SubscriptionInteractor> subscriptionInteractorProvider;
  public u0.a.a<TariffMessages> tariffMessagesProvider;
  public u0.a.a<ResourceApi> resourceApiProvider;
  public u0.a.a<TariffPurchaseViewModel> tariffPurchaseViewModelProvider;
  public u0.a.a<ContactsViewModel> contactsViewModelProvider;
  public u0.a.a<MediaRepository> mediaRepositoryProvider;
  public u0.a.a<SearchInteractor> searchInteractorProvider;
  public u0.a.a<DuplicateInteractor> duplicateInteractorProvider;
  public u0.a.a<FileRepository> fileRepositoryProvider;
  public u0.a.a<SearchSuggestions> searchSuggestionsProvider;
  public u0.a.a<SearchViewModel> searchViewModelProvider;
  public u0.a.a<ContactsEndpoints> contactsEndpointsProvider;
  public u0.a.a<ContactsStore> contactsStoreProvider;
  public u0.a.a<ContactsDao> contactsDaoProvider;
  public u0.a.a<ContactFieldMapper> contactFieldMapperProvider;
  public u0.a.a<ContactsReader> contactsReaderProvider;
  public u0.a.a<TransactionRunner> transactionRunnerProvider;
  public u0.a.a<TrashApi> trashApiProvider;
  /**
   * Created through the static ContactsSyncRepository_Factory.create rather than a constructor. It
   * backs the Backup, Restore, DeviceContactsWriter, ContactsSyncInteractor, ContactsExporter and
   * ContactsSyncViewModel factories.
   */
  public u0.a.a<ContactsSyncRepository> contactsSyncRepositoryProvider;
  public u0.a.a<SyncScheduleFormatter> syncScheduleFormatterProvider;
  public u0.a.a<BackupInteractor> backupInteractorProvider;
  public u0.a.a<BackupViewModel> backupViewModelProvider;
  public u0.a.a<MediaPageLoader> mediaPageLoaderProvider;
  public u0.a.a<GroupedItemsHandler> groupedItemsHandlerProvider;
  public u0.a.a<DownloadHandler> downloadHandlerProvider;
  public u0.a.a<TrashRepository> trashRepositoryProvider;
  public u0.a.a<AlbumContentCache> albumContentCacheProvider;
  public u0.a.a<AlbumEndpoints> albumEndpointsProvider;
  /**
   * Its only consumers are the two DatabaseModule factories that yield albumDaoProvider and
   * mediaDaoProvider.
   */
  public u0.a.a<AppDatabase> appDatabaseProvider;
  public u0.a.a<AlbumDao> albumDaoProvider;
  public u0.a.a<MediaDao> mediaDaoProvider;
  public u0.a.a<AlbumMapper> albumMapperProvider;
  public u0.a.a<MediaMapper> mediaMapperProvider;
  public u0.a.a<ShareRepository> shareRepositoryProvider;
  /**
   * Created through AlbumRepository_Factory.create. Most album, favorites, share and trash-restore
   * factories take it, so it is built early in the constructor.
   */
  public u0.a.a<AlbumRepository> albumRepositoryProvider;
  public u0.a.a<GallerySettings> gallerySettingsProvider;
  public u0.a.a<MediaInteractor> mediaInteractorProvider;
  public u0.a.a<MediaGrouper> mediaGrouperProvider;
  public u0.a.a<RequestBuilder> requestBuilderProvider;
  public u0.a.a<AlbumContentLoader> albumContentLoaderProvider;
  public u0.a.a<MediaDownloader> mediaDownloaderProvider;
  public u0.a.a<PreferenceTracker> preferenceTrackerProvider;
  public u0.a.a<AlbumsTracker> albumsTrackerProvider;
  public u0.a.a<PromoCurtainInteractor> promoCurtainInteractorProvider;
  public u0.a.a<MediaTitleFormatter> mediaTitleFormatterProvider;
  /**
   * Filled by ComponentProvider, which returns component.uploadManager().
   */
  public u0.a.a<UploadManager> uploadManagerProvider;
  public u0.a.a<ViewerUploadInteractor> viewerUploadInteractorProvider;
  public u0.a.a<ViewerAlbumInteractor> viewerAlbumInteractorProvider;
  public u0.a.a<MigrationTracker> migrationTrackerProvider;
  public u0.a.a<MigrationScheduler> migrationSchedulerProvider;
  public u0.a.a<MigrationNavigator> migrationNavigatorProvider;
  public u0.a.a<SwitchOptionsRepository> switchOptionsRepositoryProvider;
  public u0.a.a<MediaMenuBuilder> mediaMenuBuilderProvider;
  public u0.a.a<BaseSchedulerExecutor> baseSchedulerExecutorProvider;
  /**
   * Built by SystemServiceModule from contextProvider. It appears in the media-screen argument
   * tails and in FileBrowserViewModel_Factory.
   */
  public u0.a.a<ClipboardManager> clipboardManagerProvider;
  public u0.a.a<LinkGenerator> linkGeneratorProvider;
  public u0.a.a<ViewerViewModel> viewerViewModelProvider;
  public u0.a.a<SecuritySettingsFormatter> securitySettingsFormatterProvider;
  public u0.a.a<PermissionChecker> permissionCheckerProvider;
  public u0.a.a<SecuritySettingsViewModel> securitySettingsViewModelProvider;
  public u0.a.a<RestoreInteractor> restoreInteractorProvider;
  /**
   * Built in the constructor, but first consumed in initialize(), by the RestoreViewModel,
   * ContactsSyncRunner and ContactsSyncViewModel factories.
   */
  public u0.a.a<DeviceContactsWriter> deviceContactsWriterProvider;

  /**
   * Assigns the first half of the providers in dependency order, then calls initialize() for the
   * rest. databaseModule is used only here, for the album and media DAO factories. flowModule,
   * systemServiceModule and component are forwarded to initialize().
   */
  public AppComponent3(
      FlowModule flowModule,
      DatabaseModule databaseModule,
      SystemServiceModule systemServiceModule,
      ComponentMarker component,
      AppComponent3Builder builder) {
    // Stored before anything else so that the inject methods can rely on it. The nested adapters
    // below receive the parameter itself rather than reading this field.
    this.component = component;
    // Adapters over the ComponentMarker depend on nothing but the component, so they can be
    // created at any point. Factories built later then take them as arguments.
    this.eventBusProvider = new BusProvider(component);
    this.jsonMapperProvider = new JsonMapperProvider(component);
    // ErrorParser_Factory captures jsonMapperProvider at construction. The mapper line above must
    // therefore run first, or the factory would hold null.
    this.errorParserProvider = new ErrorParser_Factory(jsonMapperProvider);
    this.resourcesProvider = new ResourcesProviderProvider(component);
    this.analyticsManagerProvider = new AnalyticsManagerProvider(component);
    // The only consumer of analyticsManagerProvider in this class. The resulting tracker is one of
    // the eight shared view model arguments.
    this.analyticsTrackerProvider = new AnalyticsTracker_Factory(analyticsManagerProvider);
    this.routerHolderProvider = q0.a.b.a(new FlowModule_RouterHolderFactory(flowModule));
    this.userRepositoryProvider = new UserRepositoryProvider(component);
    this.tariffRepositoryProvider = new TariffRepositoryProvider(component);
    // Needs both repository adapters created on the two lines above.
    this.accountStateProvider = new AccountState_Factory(userRepositoryProvider, tariffRepositoryProvider);
    this.permissionObserverProvider = new PermissionObserverProvider(component);
    // The router factory takes routerHolderProvider, so the holder must be wrapped and assigned
    // first.
    this.routerProvider = q0.a.b.a(new FlowModule_RouterFactory(flowModule, routerHolderProvider));
    // AuthViewModel_Factory takes exactly the eight providers eventBus, errorParser, resources,
    // analyticsTracker, routerHolder, accountState, permissionObserver and router. Most later view
    // model factories include these same eight in this order, so all of them must be assigned
    // before the first view model factory is built.
    this.authViewModelProvider = new AuthViewModel_Factory(eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider);
    this.authRepositoryProvider = new AuthRepositoryProvider(component);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(component);
    // Uses the same pair of inputs, SharedPreferences and the JSON mapper, that
    // inject(PinFragment) uses to build its own PrefsStore.
    this.prefsStoreProvider = new PrefsStore_Factory(sharedPreferencesProvider, jsonMapperProvider);
    this.contextProvider = new ContextProvider(component);
    // Consumes prefsStoreProvider and contextProvider, mirroring the SecurityManager that
    // inject(PinFragment) constructs by hand.
    this.securityManagerProvider = new SecurityManager_Factory(prefsStoreProvider, contextProvider);
    this.navigationInfoBuilderProvider = new ComponentInfoProvider(component);
    // Combines the auth repository, security manager, user repository and navigation info builder.
    // The result is later passed to both LaunchViewModel_Factory and PinViewModel_Factory.
    this.startScreenResolverProvider = new StartScreenResolver_Factory(authRepositoryProvider, securityManagerProvider,
        userRepositoryProvider, navigationInfoBuilderProvider);
    // LaunchViewModel_Factory is the only consumer of the session manager in this class.
    this.sessionManagerProvider = new SessionManager_Factory(authRepositoryProvider, userRepositoryProvider,
        tariffRepositoryProvider);
    // ScreenPresenterProvider returns component.workScheduler(), of type o0.b0.u.
    this.workSchedulerProvider = new ScreenPresenterProvider(component);
    // Combines the event bus with the work scheduler. Launch, MainMedia, Viewer, Favorites,
    // TrashContent and Files view models and several interactors take it.
    this.backgroundJobsProvider = new BackgroundJobs_Factory(eventBusProvider, workSchedulerProvider);
    this.baseEndPointsProvider = new BaseEndPointsProvider(component);
    // Takes four launch-specific providers ahead of the eight shared ones.
    this.launchViewModelProvider = new LaunchViewModel_Factory(startScreenResolverProvider, sessionManagerProvider,
        backgroundJobsProvider, baseEndPointsProvider, eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider);
    // Only securityManagerProvider is added in front of the eight shared arguments.
    this.loginViewModelProvider = new LoginViewModel_Factory(securityManagerProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // PhoneInput and the CodeInput factory below take nothing beyond the eight shared arguments.
    this.phoneInputViewModelProvider = new PhoneInputViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    this.codeInputViewModelProvider = new CodeInputViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Within this class its only consumer is AutoloadSettings_Factory.
    this.uploadDaoProvider = new UploadDaoProvider(component);
    // Combines the prefs store, permission observer and upload DAO. It must come before
    // AutoloadStarter and every other consumer of autoload settings.
    this.autoloadSettingsProvider = new AutoloadSettings_Factory(prefsStoreProvider, permissionObserverProvider,
        uploadDaoProvider);
    // Within this class only OnboardingPermissionsViewModel_Factory consumes the starter.
    this.autoloadStarterProvider = new AutoloadStarter_Factory(autoloadSettingsProvider, permissionObserverProvider);
    this.onboardingPermissionsViewModelProvider = new OnboardingPermissionsViewModel_Factory(autoloadStarterProvider,
        eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider,
        accountStateProvider, permissionObserverProvider, routerProvider);
    // Adds backgroundJobsProvider in front of the eight shared arguments.
    this.mainMediaViewModelProvider = new MainMediaViewModel_Factory(backgroundJobsProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // The Settings and Tariffs factories below take only the eight shared arguments.
    this.settingsViewModelProvider = new SettingsViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    this.tariffsViewModelProvider = new TariffsViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // The shared LocaleProvider_Factory.INSTANCE is cast to raw u0.a.a to fit the parameter. The
    // same cast recurs for SyncScheduleFormatter and FileUploadInteractor.
    this.tariffPriceFormatterProvider = new TariffPriceFormatter_Factory(resourcesProvider,
        (u0.a.a) LocaleProvider_Factory.INSTANCE);
    // Uses the price formatter just built. TariffPurchaseViewModel_Factory and
    // TariffDetailsViewModel_Factory are its only consumers.
    this.tariffInteractorProvider = new TariffInteractor_Factory(tariffPriceFormatterProvider, tariffRepositoryProvider,
        userRepositoryProvider);
    this.autoLoaderProvider = new AutoLoaderProvider(component);
    // Needs autoLoaderProvider, whose only consumer in this class it is. The Purchase,
    // SecuritySettings and Details factories take the interactor.
    this.subscriptionInteractorProvider = new SubscriptionInteractor_Factory(tariffRepositoryProvider,
        userRepositoryProvider, autoLoaderProvider);
    // Consumed by the TariffPurchase, SecuritySettings and TariffDetails factories.
    this.tariffMessagesProvider = new TariffMessages_Factory(resourcesProvider);
    // ResourceProviderProvider returns component.resourceApi(), which is not the same as
    // resourcesProvider.
    this.resourceApiProvider = new ResourceProviderProvider(component);
    // Thirteen arguments: five tariff and security providers, then the shared eight.
    // TariffDetailsViewModel_Factory at the end of initialize() receives the identical list.
    this.tariffPurchaseViewModelProvider = new TariffPurchaseViewModel_Factory(tariffInteractorProvider,
        subscriptionInteractorProvider, tariffMessagesProvider, securityManagerProvider, resourceApiProvider,
        eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider,
        accountStateProvider, permissionObserverProvider, routerProvider);
    // Takes only the eight shared arguments.
    this.contactsViewModelProvider = new ContactsViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Media repository adapter used by search, media, album, viewer, share, favorites and trash
    // components throughout both methods.
    this.mediaRepositoryProvider = new MediaRepositoryProvider(component);
    this.searchInteractorProvider = new SearchInteractor_Factory(mediaRepositoryProvider, resourcesProvider);
    this.duplicateInteractorProvider = new DuplicateInteractorProvider(component);
    this.fileRepositoryProvider = new FileRepositoryProvider(component);
    // Built from the duplicate interactor and the file repository, both adapters created on the
    // two lines above.
    this.searchSuggestionsProvider = new SearchSuggestions_Factory(duplicateInteractorProvider, fileRepositoryProvider);
    // Four search providers precede the eight shared arguments, so the interactor and suggestions
    // must already exist.
    this.searchViewModelProvider = new SearchViewModel_Factory(searchInteractorProvider, tariffRepositoryProvider,
        duplicateInteractorProvider, searchSuggestionsProvider, eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Endpoints, store and DAO adapters used only by ContactsSyncRepository_Factory within this
    // class.
    this.contactsEndpointsProvider = new ContactsEndpointsProvider(component);
    this.contactsStoreProvider = new ContactsStoreProvider(component);
    this.contactsDaoProvider = new ContactsDaoProvider(component);
    this.contactFieldMapperProvider = new ContactFieldMapper_Factory(resourcesProvider);
    // Reads through contextProvider. The reader is shared by ContactsSyncRepository and
    // DeviceContactsWriter.
    this.contactsReaderProvider = new ContactsReader_Factory(contextProvider);
    this.transactionRunnerProvider = new TransactionRunnerProvider(component);
    // Within this class the trash API adapter has a single consumer,
    // ContactsSyncRepository_Factory.create below.
    this.trashApiProvider = new TrashApiProvider(component);
    // Eleven arguments, including the shared ContactComparator_Factory.INSTANCE. Every non-shared
    // argument was assigned on the lines just above.
    this.contactsSyncRepositoryProvider = ContactsSyncRepository_Factory.create(contextProvider, prefsStoreProvider,
        contactsEndpointsProvider, contactsStoreProvider, contactsDaoProvider, ContactComparator_Factory.INSTANCE,
        contactFieldMapperProvider, resourcesProvider, contactsReaderProvider, transactionRunnerProvider,
        trashApiProvider);
    // Takes the shared locale provider instance plus resources. BackupInteractor and
    // ContactsSyncInteractor consume it.
    this.syncScheduleFormatterProvider = new SyncScheduleFormatter_Factory((u0.a.a) LocaleProvider_Factory.INSTANCE,
        resourcesProvider);
    // Wraps the contacts sync repository and the schedule formatter. BackupViewModel_Factory is
    // its only consumer.
    this.backupInteractorProvider = new BackupInteractor_Factory(contactsSyncRepositoryProvider,
        syncScheduleFormatterProvider);
    this.backupViewModelProvider = new BackupViewModel_Factory(backupInteractorProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Paging, grouping, download, trash, cache and album endpoint services all come from the
    // component here, before the factories that combine them.
    this.mediaPageLoaderProvider = new MediaPageLoaderProvider(component);
    this.groupedItemsHandlerProvider = new GroupedItemsHandlerProvider(component);
    this.downloadHandlerProvider = new DownloadHandlerProvider(component);
    this.trashRepositoryProvider = new TrashRepositoryProvider(component);
    this.albumContentCacheProvider = new AlbumContentCacheProvider(component);
    this.albumEndpointsProvider = new AlbumEndpointsProvider(component);
    this.appDatabaseProvider = new AppDatabaseProvider(component);
    // Both DAO factories share databaseModule and appDatabaseProvider. The DAOs are then fed to
    // AlbumRepository and, for albums, AlbumContentLoader.
    this.albumDaoProvider = new DatabaseModule_AlbumDaoFactory(databaseModule, appDatabaseProvider);
    this.mediaDaoProvider = new DatabaseModule_MediaDaoFactory(databaseModule, appDatabaseProvider);
    // The album and media mappers depend only on resources and are consumed by
    // AlbumRepository_Factory.
    this.albumMapperProvider = new AlbumMapper_Factory(resourcesProvider);
    this.mediaMapperProvider = new MediaMapper_Factory(resourcesProvider);
    this.shareRepositoryProvider = new ShareRepositoryProvider(component);
    // Eight arguments. The mappers, DAOs, transaction runner and share repository adapter all have
    // to be assigned above this line.
    this.albumRepositoryProvider = AlbumRepository_Factory.create(albumEndpointsProvider, albumDaoProvider,
        mediaDaoProvider, albumMapperProvider, mediaMapperProvider, sharedPreferencesProvider,
        transactionRunnerProvider, shareRepositoryProvider);
    // Reads SharedPreferences directly rather than through PrefsStore. MediaInteractor,
    // ShareInteractor, TrashViewModel, TrashRestorer and TrashContentViewModel consume it.
    this.gallerySettingsProvider = new GallerySettings_Factory(sharedPreferencesProvider);
    // Needs albumRepositoryProvider and gallerySettingsProvider from the lines just above.
    this.mediaInteractorProvider = new MediaInteractor_Factory(mediaRepositoryProvider, trashRepositoryProvider,
        albumContentCacheProvider, transactionRunnerProvider, albumRepositoryProvider, gallerySettingsProvider);
    // Uses the shared MediaDateFormatter_Factory.INSTANCE. The grouper then goes to the Viewer,
    // Selection, Favorites, Share and ShareAlbum factories.
    this.mediaGrouperProvider = new MediaGrouper_Factory(contextProvider, groupedItemsHandlerProvider,
        MediaDateFormatter_Factory.INSTANCE);
    this.requestBuilderProvider = new RequestBuilderProvider(component);
    // Must precede MediaDownloader, LinkGenerator, SelectionDownloader, FavoritesRepository and
    // TrashRestorer, which all take this loader.
    this.albumContentLoaderProvider = new AlbumContentLoader_Factory(albumDaoProvider, mediaRepositoryProvider,
        albumContentCacheProvider);
    // Combines context, media repository, request builder and the album content loader.
    this.mediaDownloaderProvider = new MediaDownloader_Factory(contextProvider, mediaRepositoryProvider,
        requestBuilderProvider, albumContentLoaderProvider);
    this.preferenceTrackerProvider = new PreferenceTrackerProvider(component);
    this.albumsTrackerProvider = new AlbumsTrackerProvider(component);
    // Within this class the promo curtain interactor's only consumer is ViewerViewModel_Factory.
    this.promoCurtainInteractorProvider = new PromoCurtainInteractor_Factory(mediaRepositoryProvider,
        albumRepositoryProvider, eventBusProvider);
    this.mediaTitleFormatterProvider = new MediaTitleFormatter_Factory(resourcesProvider);
    // The adapter class named ComponentProvider returns component.uploadManager().
    this.uploadManagerProvider = new ComponentProvider(component);
    // The upload and album interactors for the viewer are consumed only by
    // ViewerViewModel_Factory.
    this.viewerUploadInteractorProvider = new ViewerUploadInteractor_Factory(uploadManagerProvider,
        mediaRepositoryProvider);
    this.viewerAlbumInteractorProvider = new ViewerAlbumInteractor_Factory(preferenceTrackerProvider,
        albumRepositoryProvider);
    // Built on the preference tracker. Viewer, FileBrowserInteractor and ContactsSyncInteractor
    // take it.
    this.migrationTrackerProvider = new MigrationTracker_Factory(preferenceTrackerProvider);
    // MigrationNavigator_Factory is its only consumer.
    this.migrationSchedulerProvider = new MigrationScheduler_Factory(workSchedulerProvider, sharedPreferencesProvider);
    // Pairs routerProvider with the migration scheduler. The Viewer, FileBrowser and ContactsSync
    // view model factories take the navigator.
    this.migrationNavigatorProvider = new MigrationNavigator_Factory(routerProvider, migrationSchedulerProvider);
    this.switchOptionsRepositoryProvider = new SwitchOptionsRepositoryProvider(component);
    // The menu builder reaches many view models, mostly as the first of the media-screen tail
    // arguments.
    this.mediaMenuBuilderProvider = new MediaMenuBuilder_Factory(resourcesProvider);
    this.baseSchedulerExecutorProvider = new BaseSchedulerExecutorProvider(component);
    this.clipboardManagerProvider = new SystemServiceModule_ClipboardManagerFactory(systemServiceModule,
        contextProvider);
    // Needs albumContentLoaderProvider. It is the last argument of several media view model
    // factories.
    this.linkGeneratorProvider = new LinkGenerator_Factory(resourcesProvider, mediaRepositoryProvider,
        albumContentLoaderProvider);
    // Thirty-four arguments: twenty viewer dependencies, then the shared eight, then
    // mediaMenuBuilder, uploadManager, workScheduler, baseSchedulerExecutor, clipboardManager and
    // linkGenerator. Those last six recur at the tail of the Selection, Favorites, Share and
    // ShareAlbum factories, and the first four of them at the tail of TrashContent.
    this.viewerViewModelProvider = new ViewerViewModel_Factory(mediaPageLoaderProvider, groupedItemsHandlerProvider,
        downloadHandlerProvider, mediaInteractorProvider, mediaGrouperProvider, mediaDownloaderProvider,
        backgroundJobsProvider, preferenceTrackerProvider, albumsTrackerProvider, promoCurtainInteractorProvider,
        mediaTitleFormatterProvider, viewerUploadInteractorProvider, viewerAlbumInteractorProvider,
        albumRepositoryProvider, autoloadSettingsProvider, securityManagerProvider, userRepositoryProvider,
        migrationTrackerProvider, migrationNavigatorProvider, switchOptionsRepositoryProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, mediaMenuBuilderProvider, uploadManagerProvider,
        workSchedulerProvider, baseSchedulerExecutorProvider, clipboardManagerProvider, linkGeneratorProvider);
    this.securitySettingsFormatterProvider = new SecuritySettingsFormatter_Factory(resourcesProvider);
    // Consumed by the SecuritySettings and NotificationSettings view model factories.
    this.permissionCheckerProvider = new PermissionCheckerProvider(component);
    // Eighteen arguments, ten of which precede the shared eight. It reuses the link generator,
    // menu builder and subscription interactor built above.
    this.securitySettingsViewModelProvider = new SecuritySettingsViewModel_Factory(userRepositoryProvider,
        preferenceTrackerProvider, autoloadSettingsProvider, linkGeneratorProvider, mediaMenuBuilderProvider,
        tariffMessagesProvider, securitySettingsFormatterProvider, resourceApiProvider, subscriptionInteractorProvider,
        permissionCheckerProvider, eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider,
        routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider);
    // RestoreInteractor and DeviceContactsWriter are built here, yet first used in initialize(),
    // so they must be assigned before that call.
    this.restoreInteractorProvider = new RestoreInteractor_Factory(contactsSyncRepositoryProvider, resourcesProvider);
    this.deviceContactsWriterProvider = new DeviceContactsWriter_Factory(contextProvider, contactsSyncRepositoryProvider,
        contactsReaderProvider);
    // Runs last because initialize() reads many fields assigned above, such as
    // restoreInteractorProvider.
    initialize(flowModule, systemServiceModule, component);
  }

  /**
   * Builds the remaining providers from the constructor-built fields, then registers fifty view
   * model providers and creates viewModelFactoryProvider. databaseModule is not passed because
   * both DAO providers already exist.
   */
  public final void initialize(FlowModule flowModule, SystemServiceModule systemServiceModule,
      ComponentMarker component) {
    // Depends on restoreInteractorProvider and deviceContactsWriterProvider, both set in the
    // constructor.
    this.restoreViewModelProvider = new RestoreViewModel_Factory(restoreInteractorProvider,
        deviceContactsWriterProvider, eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, permissionObserverProvider,
        routerProvider);
    this.favoriteMediaSourceProvider = new FavoriteMediaSourceProvider(component);
    // Must precede SelectionViewModel, FavoritesDownloader and ShareAlbumViewModel, which all take
    // this downloader.
    this.selectionDownloaderProvider = new SelectionDownloader_Factory(workSchedulerProvider,
        albumContentLoaderProvider, favoriteMediaSourceProvider);
    this.contentMediaSourceFactoryProvider = new ContentMediaSourceFactoryProvider(component);
    // Built from the content media source factory and context. Selection and ShareAlbum view
    // models consume it.
    this.selectionShareIntentBuilderProvider = new SelectionShareIntentBuilder_Factory(
        contentMediaSourceFactoryProvider, contextProvider);
    // Twenty-three arguments: nine selection-specific, the shared eight, then the six-provider
    // media tail ending in linkGenerator.
    this.selectionViewModelProvider = new SelectionViewModel_Factory(downloadHandlerProvider, mediaInteractorProvider,
        mediaGrouperProvider, mediaDownloaderProvider, albumContentCacheProvider, mediaTitleFormatterProvider,
        mediaRepositoryProvider, selectionDownloaderProvider, selectionShareIntentBuilderProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, mediaMenuBuilderProvider, uploadManagerProvider,
        workSchedulerProvider, baseSchedulerExecutorProvider, clipboardManagerProvider, linkGeneratorProvider);
    // The details and rename interactors each wrap only albumRepositoryProvider.
    this.albumDetailsInteractorProvider = new AlbumDetailsInteractor_Factory(albumRepositoryProvider);
    this.albumRenameInteractorProvider = new AlbumRenameInteractor_Factory(albumRepositoryProvider);
    this.albumDetailsViewModelProvider = new AlbumDetailsViewModel_Factory(albumDetailsInteractorProvider,
        albumRenameInteractorProvider, mediaMenuBuilderProvider, mediaTitleFormatterProvider, mediaRepositoryProvider,
        uploadManagerProvider, eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider,
        routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider);
    // The creator, loader and remover are consumed by AlbumsViewModel; the creator and remover
    // also go to FavoritesViewModel.
    this.albumCreatorProvider = new AlbumCreator_Factory(albumRepositoryProvider);
    this.albumsLoaderProvider = new AlbumsLoader_Factory(albumRepositoryProvider, transactionRunnerProvider);
    this.albumRemoverProvider = new AlbumRemover_Factory(albumRepositoryProvider);
    this.albumsViewModelProvider = new AlbumsViewModel_Factory(albumsTrackerProvider, albumCreatorProvider,
        albumsLoaderProvider, mediaMenuBuilderProvider, albumRemoverProvider, baseSchedulerExecutorProvider,
        eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider,
        accountStateProvider, permissionObserverProvider, routerProvider);
    // Seven arguments, including the event bus and gallery settings. The Favorites, Share and
    // ShareAlbum factories take this interactor.
    this.shareInteractorProvider = new ShareInteractor_Factory(resourcesProvider, albumRepositoryProvider,
        backgroundJobsProvider, mediaRepositoryProvider, preferenceTrackerProvider, eventBusProvider,
        gallerySettingsProvider);
    this.albumContentUpdaterProvider = new AlbumContentUpdater_Factory(albumRepositoryProvider);
    // Wraps selectionDownloaderProvider, so it has to come after that field is set.
    this.favoritesDownloaderProvider = new FavoritesDownloader_Factory(selectionDownloaderProvider);
    // Within this class the share endpoints and share DAO feed only FavoritesRepository_Factory.
    this.shareEndpointsProvider = new ShareEndpointsProvider(component);
    this.shareDaoProvider = new ShareDaoProvider(component);
    // Combines share endpoints, share DAO, album and media repositories, and the album content
    // loader. Favorites and SharedLinks view models consume it.
    this.favoritesRepositoryProvider = new FavoritesRepository_Factory(shareEndpointsProvider, shareDaoProvider,
        albumRepositoryProvider, mediaRepositoryProvider, albumContentLoaderProvider);
    // Twenty-nine arguments, including the shared ShareLinkFormatter_Factory.INSTANCE. The media
    // tail here is extended with the download, media and title formatter providers.
    this.favoritesViewModelProvider = new FavoritesViewModel_Factory(shareInteractorProvider, albumCreatorProvider,
        ShareLinkFormatter_Factory.INSTANCE, albumContentUpdaterProvider, albumRemoverProvider,
        backgroundJobsProvider, favoritesDownloaderProvider, favoritesRepositoryProvider, albumRepositoryProvider,
        mediaRepositoryProvider, eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider,
        routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider,
        mediaMenuBuilderProvider, uploadManagerProvider, workSchedulerProvider, baseSchedulerExecutorProvider,
        downloadHandlerProvider, mediaInteractorProvider, mediaGrouperProvider, mediaDownloaderProvider,
        clipboardManagerProvider, linkGeneratorProvider, mediaTitleFormatterProvider);
    this.uploadRepositoryProvider = new UploadRepositoryProvider(component);
    // Must precede both UploadItemMapper_Factory and FileItemMapper_Factory, which take this
    // formatter.
    this.fileSizeFormatterProvider = new FileSizeFormatter_Factory(resourcesProvider);
    this.uploadItemMapperProvider = new UploadItemMapper_Factory(resourcesProvider, fileSizeFormatterProvider);
    // Combines the upload repository adapter, resources and the item mapper.
    // UploadQueueViewModel_Factory is its only consumer.
    this.uploadQueueInteractorProvider = new UploadQueueInteractor_Factory(uploadRepositoryProvider, resourcesProvider,
        uploadItemMapperProvider);
    this.uploadStatusFormatterProvider = new UploadStatusFormatter_Factory(resourcesProvider);
    // Four upload-specific providers, then the shared eight.
    this.uploadQueueViewModelProvider = new UploadQueueViewModel_Factory(uploadQueueInteractorProvider,
        uploadManagerProvider, mediaMenuBuilderProvider, uploadStatusFormatterProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Pairs the trash and media repositories. TrashViewModel and TrashContentViewModel consume it.
    this.trashInteractorProvider = new TrashInteractor_Factory(trashRepositoryProvider, mediaRepositoryProvider);
    // Uses the shared CurrentTimeProvider_Factory.INSTANCE as its only input.
    this.trashExpirationFormatterProvider = new TrashExpirationFormatter_Factory(
        CurrentTimeProvider_Factory.INSTANCE);
    this.badgeInfoHandlerProvider = new BadgeInfoHandlerProvider(component);
    // Seventeen arguments; the badge info handler adapter has no other consumer in this class.
    this.trashViewModelProvider = new TrashViewModel_Factory(gallerySettingsProvider, trashInteractorProvider,
        mediaMenuBuilderProvider, trashExpirationFormatterProvider, badgeInfoHandlerProvider, tariffRepositoryProvider,
        duplicateInteractorProvider, trashRepositoryProvider, workSchedulerProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Takes only the eight shared arguments.
    this.trashInfoViewModelProvider = new TrashInfoViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // The trash paging and trash media downloader adapters each feed only
    // TrashContentViewModel_Factory.
    this.trashPagingUseCaseProvider = new TrashPagingUseCaseProvider(component);
    this.trashItemMapperProvider = new TrashItemMapper_Factory(resourcesProvider);
    this.trashMediaDownloaderProvider = new TrashMediaDownloaderProvider(component);
    // Six arguments, all assigned earlier, including albumContentLoaderProvider and the
    // transaction runner.
    this.trashRestorerProvider = new TrashRestorer_Factory(mediaRepositoryProvider, trashRepositoryProvider,
        gallerySettingsProvider, albumContentLoaderProvider, transactionRunnerProvider, albumRepositoryProvider);
    // Consumed by TrashContentViewModel and ContactsSyncViewModel.
    this.syncStatusFormatterProvider = new SyncStatusFormatter_Factory(resourcesProvider);
    // Twenty-three arguments, with the shared TrashSelection_Factory.INSTANCE, the shared eight,
    // and the first four media tail providers.
    this.trashContentViewModelProvider = new TrashContentViewModel_Factory(trashPagingUseCaseProvider,
        trashItemMapperProvider, TrashSelection_Factory.INSTANCE, trashMediaDownloaderProvider,
        trashInteractorProvider, mediaPageLoaderProvider, trashRestorerProvider, backgroundJobsProvider,
        gallerySettingsProvider, syncStatusFormatterProvider, tariffRepositoryProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, mediaMenuBuilderProvider, uploadManagerProvider,
        workSchedulerProvider, baseSchedulerExecutorProvider);
    // Must run before InstalledAppsLoader_Factory here and AppFilesLoader_Factory further down,
    // which both take it.
    this.packageManagerProvider = new SystemServiceModule_PackageManagerFactory(systemServiceModule, contextProvider);
    this.appInfoMapperProvider = new AppInfoMapper_Factory(resourcesProvider);
    this.installedAppsLoaderProvider = new InstalledAppsLoader_Factory(packageManagerProvider, appInfoMapperProvider);
    // The loader plus the shared eight.
    this.appsViewModelProvider = new AppsViewModel_Factory(installedAppsLoaderProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Three autoload-related providers ahead of the shared eight.
    this.autoloadViewModelProvider = new AutoloadViewModel_Factory(preferenceTrackerProvider, autoloadSettingsProvider,
        mediaMenuBuilderProvider, eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider,
        routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider);
    // backgroundJobsProvider plus the shared eight.
    this.filesViewModelProvider = new FilesViewModel_Factory(backgroundJobsProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Needs fileSizeFormatterProvider and baseEndPointsProvider. FileBrowserInteractor and
    // FileUploadInteractor consume the mapper.
    this.fileItemMapperProvider = new FileItemMapper_Factory(resourcesProvider, fileSizeFormatterProvider,
        baseEndPointsProvider);
    // Six arguments, including the migration tracker and switch options adapter. The FileBrowser
    // and MoveFiles view models take it.
    this.fileBrowserInteractorProvider = new FileBrowserInteractor_Factory(fileRepositoryProvider,
        backgroundJobsProvider, migrationTrackerProvider, switchOptionsRepositoryProvider, resourcesProvider,
        fileItemMapperProvider);
    this.contentResolverProvider = new SystemServiceModule_ContentResolverFactory(systemServiceModule,
        contextProvider);
    // FileOpener and FileSelectionState are the only factories in initialize() wrapped with
    // q0.a.b.a.
    this.fileOpenerProvider = q0.a.b.a(new FileOpener_Factory(resourcesProvider, contentResolverProvider));
    this.fileSelectionStateProvider = q0.a.b.a(new FileSelectionState_Factory(resourcesProvider));
    this.fileDownloaderProvider = new FileDownloader_Factory(fileRepositoryProvider, resourcesProvider,
        requestBuilderProvider);
    // fileRepository, fileSelectionState, fileDownloader, fileIntentBuilder, fileSortOptions,
    // fileTrashInteractor, downloadHandler and context form an eight-provider tail. The
    // FileBrowser, DeviceFiles, CloudFiles and FileUpload factories end with it.
    this.fileIntentBuilderProvider = new FileIntentBuilder_Factory(contextProvider);
    this.fileSortOptionsProvider = new FileSortOptions_Factory(resourcesProvider);
    this.fileTrashInteractorProvider = new FileTrashInteractor_Factory(fileRepositoryProvider, trashRepositoryProvider);
    // Unlike most factories here, permissionObserverProvider sits third, among the file-browser
    // arguments, and is absent from the shared group that follows.
    this.fileBrowserViewModelProvider = new FileBrowserViewModel_Factory(fileBrowserInteractorProvider,
        uploadManagerProvider, permissionObserverProvider, fileOpenerProvider, clipboardManagerProvider,
        shareRepositoryProvider, migrationNavigatorProvider, eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, routerProvider, fileRepositoryProvider,
        fileSelectionStateProvider, fileDownloaderProvider, fileIntentBuilderProvider, fileSortOptionsProvider,
        fileTrashInteractorProvider, downloadHandlerProvider, contextProvider);
    // Reuses the file repository and the wrapped selection state, followed by the shared eight.
    this.fileSearchViewModelProvider = new FileSearchViewModel_Factory(fileRepositoryProvider,
        fileSelectionStateProvider, eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider,
        routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider);
    this.deviceFilesLoaderProvider = new DeviceFilesLoader_Factory(contentMediaSourceFactoryProvider, contextProvider);
    // The loader, then the shared eight, then the eight-provider file tail.
    this.deviceFilesViewModelProvider = new DeviceFilesViewModel_Factory(deviceFilesLoaderProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, fileRepositoryProvider, fileSelectionStateProvider,
        fileDownloaderProvider, fileIntentBuilderProvider, fileSortOptionsProvider, fileTrashInteractorProvider,
        downloadHandlerProvider, contextProvider);
    // Reuses packageManagerProvider, so it must follow the line that assigns it.
    this.appFilesLoaderProvider = new AppFilesLoader_Factory(packageManagerProvider);
    this.schedulersConfigProvider = new SchedulersConfigProvider(component);
    // Takes the schedulers config adapter, whose only consumer in this class it is.
    this.appFilesViewModelProvider = new AppFilesViewModel_Factory(appFilesLoaderProvider, schedulersConfigProvider,
        eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider,
        accountStateProvider, permissionObserverProvider, routerProvider);
    // Takes only the eight shared arguments.
    this.aboutViewModelProvider = new AboutViewModel_Factory(eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, permissionObserverProvider,
        routerProvider);
    // Twenty arguments: the share interactor, the shared eight, and the extended media tail also
    // used by Favorites.
    this.shareViewModelProvider = new ShareViewModel_Factory(shareInteractorProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, mediaMenuBuilderProvider, uploadManagerProvider,
        workSchedulerProvider, baseSchedulerExecutorProvider, downloadHandlerProvider, mediaInteractorProvider,
        mediaGrouperProvider, mediaDownloaderProvider, clipboardManagerProvider, linkGeneratorProvider,
        mediaTitleFormatterProvider);
    // Twenty-three arguments: four album-sharing providers ahead of the same shared eight and
    // extended media tail.
    this.shareAlbumViewModelProvider = new ShareAlbumViewModel_Factory(albumContentUpdaterProvider,
        selectionDownloaderProvider, shareInteractorProvider, selectionShareIntentBuilderProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, mediaMenuBuilderProvider, uploadManagerProvider,
        workSchedulerProvider, baseSchedulerExecutorProvider, downloadHandlerProvider, mediaInteractorProvider,
        mediaGrouperProvider, mediaDownloaderProvider, clipboardManagerProvider, linkGeneratorProvider,
        mediaTitleFormatterProvider);
    // securityManagerProvider plus the shared eight.
    this.securityViewModelProvider = new SecurityViewModel_Factory(securityManagerProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Adds startScreenResolverProvider, built in the constructor, next to the security manager.
    this.pinViewModelProvider = new PinViewModel_Factory(securityManagerProvider, startScreenResolverProvider,
        eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider,
        accountStateProvider, permissionObserverProvider, routerProvider);
    // Takes only the eight shared arguments.
    this.pinResetViewModelProvider = new PinResetViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // No provider of its own: the shared eight followed directly by the eight-provider file tail.
    this.cloudFilesViewModelProvider = new CloudFilesViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, fileRepositoryProvider, fileSelectionStateProvider,
        fileDownloaderProvider, fileIntentBuilderProvider, fileSortOptionsProvider, fileTrashInteractorProvider,
        downloadHandlerProvider, contextProvider);
    // Takes only the eight shared arguments.
    this.accountViewModelProvider = new AccountViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Wraps only the file repository. MoveFilesViewModel_Factory is its only consumer.
    this.moveFilesUseCaseProvider = new MoveFilesUseCase_Factory(fileRepositoryProvider);
    // Combines the file browser interactor, the move use case and the wrapped selection state with
    // the shared eight.
    this.moveFilesViewModelProvider = new MoveFilesViewModel_Factory(fileBrowserInteractorProvider,
        fileRepositoryProvider, baseSchedulerExecutorProvider, moveFilesUseCaseProvider, fileSelectionStateProvider,
        eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider,
        accountStateProvider, permissionObserverProvider, routerProvider);
    // Uses the shared locale provider instance and fileItemMapperProvider.
    this.fileUploadInteractorProvider = new FileUploadInteractor_Factory(fileRepositoryProvider,
        (u0.a.a) LocaleProvider_Factory.INSTANCE, fileItemMapperProvider);
    // The interactor, the shared eight, then the file tail.
    this.fileUploadViewModelProvider = new FileUploadViewModel_Factory(fileUploadInteractorProvider, eventBusProvider,
        errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider, fileRepositoryProvider, fileSelectionStateProvider,
        fileDownloaderProvider, fileIntentBuilderProvider, fileSortOptionsProvider, fileTrashInteractorProvider,
        downloadHandlerProvider, contextProvider);
    // Within this class the user API adapter's only consumer is ProfileViewModel_Factory.
    this.userApiProvider = new UserApiProvider(component);
    // Reads SharedPreferences directly, alongside the user API and user repository.
    this.profileViewModelProvider = new ProfileViewModel_Factory(sharedPreferencesProvider, userApiProvider,
        userRepositoryProvider, eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider,
        routerHolderProvider, accountStateProvider, permissionObserverProvider, routerProvider);
    // Shares ShareLinkFormatter_Factory.INSTANCE and favoritesRepositoryProvider with
    // FavoritesViewModel.
    this.sharedLinksViewModelProvider = new SharedLinksViewModel_Factory(ShareLinkFormatter_Factory.INSTANCE,
        favoritesRepositoryProvider, shareRepositoryProvider, eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // The Feedback, Help and AccountInfo factories each take only the eight shared arguments.
    this.feedbackViewModelProvider = new FeedbackViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    this.helpViewModelProvider = new HelpViewModel_Factory(eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, permissionObserverProvider,
        routerProvider);
    this.accountInfoViewModelProvider = new AccountInfoViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    this.settingsFormatterProvider = new SettingsFormatter_Factory(resourcesProvider);
    // Built from the work scheduler and SharedPreferences. NotificationSettingsViewModel_Factory
    // is its only consumer.
    this.notificationSettingsProvider = new NotificationSettings_Factory(workSchedulerProvider,
        sharedPreferencesProvider);
    this.settingsItemsBuilderProvider = new SettingsItemsBuilder_Factory(resourcesProvider);
    // Five settings providers precede the shared eight, including prefsStoreProvider from the
    // constructor.
    this.notificationSettingsViewModelProvider = new NotificationSettingsViewModel_Factory(prefsStoreProvider,
        settingsFormatterProvider, notificationSettingsProvider, permissionCheckerProvider,
        settingsItemsBuilderProvider, eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, permissionObserverProvider,
        routerProvider);
    // Takes only the eight shared arguments.
    this.migrationViewModelProvider = new MigrationViewModel_Factory(eventBusProvider, errorParserProvider,
        resourcesProvider, analyticsTrackerProvider, routerHolderProvider, accountStateProvider,
        permissionObserverProvider, routerProvider);
    // Depends on autoloadSettingsProvider from the constructor. ContactsSyncInteractor is its only
    // consumer.
    this.contactsSyncSettingsProvider = new ContactsSyncSettings_Factory(resourcesProvider, autoloadSettingsProvider);
    // Needs the settings just built plus the contacts sync repository, schedule formatter,
    // migration tracker and switch options.
    this.contactsSyncInteractorProvider = new ContactsSyncInteractor_Factory(contactsSyncSettingsProvider,
        contactsSyncRepositoryProvider, syncScheduleFormatterProvider, migrationTrackerProvider,
        switchOptionsRepositoryProvider);
    this.contactsDependenciesProvider = new ContactsDependenciesProvider(component);
    // Must precede ContactsCountLoader and ContactsSyncRunner, which both take this formatter.
    this.contactsSyncFormatterProvider = new ContactsSyncFormatter_Factory(resourcesProvider);
    this.contactsCountLoaderProvider = new ContactsCountLoader_Factory(contactsDependenciesProvider,
        contactsSyncFormatterProvider, resourcesProvider);
    this.syncPeriodFormatterProvider = new SyncPeriodFormatter_Factory(resourcesProvider);
    // TariffApi2Provider returns component.migrationSyncController().
    this.migrationSyncControllerProvider = new TariffApi2Provider(component);
    // Combines the contacts sync repository with the upload manager. ContactsSyncRunner is its
    // only consumer.
    this.contactsExporterProvider = new ContactsExporter_Factory(contactsSyncRepositoryProvider, resourcesProvider,
        uploadManagerProvider);
    // Must follow the exporter line above because it captures contactsExporterProvider.
    this.contactsSyncRunnerProvider = new ContactsSyncRunner_Factory(contactsSyncFormatterProvider,
        deviceContactsWriterProvider, contactsExporterProvider, contactsDependenciesProvider,
        transactionRunnerProvider);
    // Twenty arguments, including the shared ContactsDateFormatter_Factory.INSTANCE and the
    // migration sync controller.
    this.contactsSyncViewModelProvider = new ContactsSyncViewModel_Factory(contactsSyncInteractorProvider,
        contactsCountLoaderProvider, autoloadSettingsProvider, migrationNavigatorProvider, uploadManagerProvider,
        contactsSyncRepositoryProvider, syncPeriodFormatterProvider, migrationSyncControllerProvider,
        ContactsDateFormatter_Factory.INSTANCE, syncStatusFormatterProvider, deviceContactsWriterProvider,
        contactsSyncRunnerProvider, eventBusProvider, errorParserProvider, resourcesProvider,
        analyticsTrackerProvider, routerHolderProvider, accountStateProvider, permissionObserverProvider,
        routerProvider);
    // The same thirteen-argument list as TariffPurchaseViewModel_Factory in the constructor.
    this.tariffDetailsViewModelProvider = new TariffDetailsViewModel_Factory(tariffInteractorProvider,
        subscriptionInteractorProvider, tariffMessagesProvider, securityManagerProvider, resourceApiProvider,
        eventBusProvider, errorParserProvider, resourcesProvider, analyticsTrackerProvider, routerHolderProvider,
        accountStateProvider, permissionObserverProvider, routerProvider);

    // view model providers keyed by view model class
    q0.a.a.a_2 mapBuilder = new q0.a.e.b<>(50, null);
    // Each registration call receives the view model class, its provider and mapBuilder.a, the
    // LinkedHashMap that later backs viewModelProvidersProvider. Forty-nine view models go through
    // this call form, and the 50 passed to q0.a.e.b equals the total entry count once
    // TariffDetails is added below.
    p0.a.b.a.a.a(AuthViewModel.class, "key", authViewModelProvider, "provider", mapBuilder.a,
        AuthViewModel.class, authViewModelProvider);
    p0.a.b.a.a.a(LaunchViewModel.class, "key", launchViewModelProvider, "provider", mapBuilder.a,
        LaunchViewModel.class, launchViewModelProvider);
    p0.a.b.a.a.a(LoginViewModel.class, "key", loginViewModelProvider, "provider", mapBuilder.a,
        LoginViewModel.class, loginViewModelProvider);
    p0.a.b.a.a.a(PhoneInputViewModel.class, "key", phoneInputViewModelProvider, "provider", mapBuilder.a,
        PhoneInputViewModel.class, phoneInputViewModelProvider);
    p0.a.b.a.a.a(CodeInputViewModel.class, "key", codeInputViewModelProvider, "provider", mapBuilder.a,
        CodeInputViewModel.class, codeInputViewModelProvider);
    p0.a.b.a.a.a(OnboardingPermissionsViewModel.class, "key", onboardingPermissionsViewModelProvider, "provider",
        mapBuilder.a, OnboardingPermissionsViewModel.class, onboardingPermissionsViewModelProvider);
    p0.a.b.a.a.a(MainMediaViewModel.class, "key", mainMediaViewModelProvider, "provider", mapBuilder.a,
        MainMediaViewModel.class, mainMediaViewModelProvider);
    p0.a.b.a.a.a(SettingsViewModel.class, "key", settingsViewModelProvider, "provider", mapBuilder.a,
        SettingsViewModel.class, settingsViewModelProvider);
    p0.a.b.a.a.a(TariffsViewModel.class, "key", tariffsViewModelProvider, "provider", mapBuilder.a,
        TariffsViewModel.class, tariffsViewModelProvider);
    p0.a.b.a.a.a(TariffPurchaseViewModel.class, "key", tariffPurchaseViewModelProvider, "provider", mapBuilder.a,
        TariffPurchaseViewModel.class, tariffPurchaseViewModelProvider);
    p0.a.b.a.a.a(ContactsViewModel.class, "key", contactsViewModelProvider, "provider", mapBuilder.a,
        ContactsViewModel.class, contactsViewModelProvider);
    p0.a.b.a.a.a(SearchViewModel.class, "key", searchViewModelProvider, "provider", mapBuilder.a,
        SearchViewModel.class, searchViewModelProvider);
    p0.a.b.a.a.a(BackupViewModel.class, "key", backupViewModelProvider, "provider", mapBuilder.a,
        BackupViewModel.class, backupViewModelProvider);
    // ViewerViewModel's provider carries the largest argument list in this class, yet it registers
    // exactly like the others.
    p0.a.b.a.a.a(ViewerViewModel.class, "key", viewerViewModelProvider, "provider", mapBuilder.a,
        ViewerViewModel.class, viewerViewModelProvider);
    p0.a.b.a.a.a(SecuritySettingsViewModel.class, "key", securitySettingsViewModelProvider, "provider",
        mapBuilder.a, SecuritySettingsViewModel.class, securitySettingsViewModelProvider);
    p0.a.b.a.a.a(RestoreViewModel.class, "key", restoreViewModelProvider, "provider", mapBuilder.a,
        RestoreViewModel.class, restoreViewModelProvider);
    p0.a.b.a.a.a(SelectionViewModel.class, "key", selectionViewModelProvider, "provider", mapBuilder.a,
        SelectionViewModel.class, selectionViewModelProvider);
    p0.a.b.a.a.a(AlbumDetailsViewModel.class, "key", albumDetailsViewModelProvider, "provider", mapBuilder.a,
        AlbumDetailsViewModel.class, albumDetailsViewModelProvider);
    p0.a.b.a.a.a(AlbumsViewModel.class, "key", albumsViewModelProvider, "provider", mapBuilder.a,
        AlbumsViewModel.class, albumsViewModelProvider);
    p0.a.b.a.a.a(FavoritesViewModel.class, "key", favoritesViewModelProvider, "provider", mapBuilder.a,
        FavoritesViewModel.class, favoritesViewModelProvider);
    p0.a.b.a.a.a(UploadQueueViewModel.class, "key", uploadQueueViewModelProvider, "provider", mapBuilder.a,
        UploadQueueViewModel.class, uploadQueueViewModelProvider);
    p0.a.b.a.a.a(TrashViewModel.class, "key", trashViewModelProvider, "provider", mapBuilder.a,
        TrashViewModel.class, trashViewModelProvider);
    p0.a.b.a.a.a(TrashInfoViewModel.class, "key", trashInfoViewModelProvider, "provider", mapBuilder.a,
        TrashInfoViewModel.class, trashInfoViewModelProvider);
    p0.a.b.a.a.a(TrashContentViewModel.class, "key", trashContentViewModelProvider, "provider", mapBuilder.a,
        TrashContentViewModel.class, trashContentViewModelProvider);
    p0.a.b.a.a.a(AppsViewModel.class, "key", appsViewModelProvider, "provider", mapBuilder.a,
        AppsViewModel.class, appsViewModelProvider);
    p0.a.b.a.a.a(AutoloadViewModel.class, "key", autoloadViewModelProvider, "provider", mapBuilder.a,
        AutoloadViewModel.class, autoloadViewModelProvider);
    p0.a.b.a.a.a(FilesViewModel.class, "key", filesViewModelProvider, "provider", mapBuilder.a,
        FilesViewModel.class, filesViewModelProvider);
    p0.a.b.a.a.a(FileBrowserViewModel.class, "key", fileBrowserViewModelProvider, "provider", mapBuilder.a,
        FileBrowserViewModel.class, fileBrowserViewModelProvider);
    p0.a.b.a.a.a(FileSearchViewModel.class, "key", fileSearchViewModelProvider, "provider", mapBuilder.a,
        FileSearchViewModel.class, fileSearchViewModelProvider);
    p0.a.b.a.a.a(DeviceFilesViewModel.class, "key", deviceFilesViewModelProvider, "provider", mapBuilder.a,
        DeviceFilesViewModel.class, deviceFilesViewModelProvider);
    p0.a.b.a.a.a(AppFilesViewModel.class, "key", appFilesViewModelProvider, "provider", mapBuilder.a,
        AppFilesViewModel.class, appFilesViewModelProvider);
    p0.a.b.a.a.a(AboutViewModel.class, "key", aboutViewModelProvider, "provider", mapBuilder.a,
        AboutViewModel.class, aboutViewModelProvider);
    p0.a.b.a.a.a(ShareViewModel.class, "key", shareViewModelProvider, "provider", mapBuilder.a,
        ShareViewModel.class, shareViewModelProvider);
    p0.a.b.a.a.a(ShareAlbumViewModel.class, "key", shareAlbumViewModelProvider, "provider", mapBuilder.a,
        ShareAlbumViewModel.class, shareAlbumViewModelProvider);
    p0.a.b.a.a.a(SecurityViewModel.class, "key", securityViewModelProvider, "provider", mapBuilder.a,
        SecurityViewModel.class, securityViewModelProvider);
    p0.a.b.a.a.a(PinViewModel.class, "key", pinViewModelProvider, "provider", mapBuilder.a,
        PinViewModel.class, pinViewModelProvider);
    p0.a.b.a.a.a(PinResetViewModel.class, "key", pinResetViewModelProvider, "provider", mapBuilder.a,
        PinResetViewModel.class, pinResetViewModelProvider);
    p0.a.b.a.a.a(CloudFilesViewModel.class, "key", cloudFilesViewModelProvider, "provider", mapBuilder.a,
        CloudFilesViewModel.class, cloudFilesViewModelProvider);
    p0.a.b.a.a.a(AccountViewModel.class, "key", accountViewModelProvider, "provider", mapBuilder.a,
        AccountViewModel.class, accountViewModelProvider);
    p0.a.b.a.a.a(MoveFilesViewModel.class, "key", moveFilesViewModelProvider, "provider", mapBuilder.a,
        MoveFilesViewModel.class, moveFilesViewModelProvider);
    p0.a.b.a.a.a(FileUploadViewModel.class, "key", fileUploadViewModelProvider, "provider", mapBuilder.a,
        FileUploadViewModel.class, fileUploadViewModelProvider);
    p0.a.b.a.a.a(ProfileViewModel.class, "key", profileViewModelProvider, "provider", mapBuilder.a,
        ProfileViewModel.class, profileViewModelProvider);
    p0.a.b.a.a.a(SharedLinksViewModel.class, "key", sharedLinksViewModelProvider, "provider", mapBuilder.a,
        SharedLinksViewModel.class, sharedLinksViewModelProvider);
    p0.a.b.a.a.a(FeedbackViewModel.class, "key", feedbackViewModelProvider, "provider", mapBuilder.a,
        FeedbackViewModel.class, feedbackViewModelProvider);
    p0.a.b.a.a.a(HelpViewModel.class, "key", helpViewModelProvider, "provider", mapBuilder.a,
        HelpViewModel.class, helpViewModelProvider);
    p0.a.b.a.a.a(AccountInfoViewModel.class, "key", accountInfoViewModelProvider, "provider", mapBuilder.a,
        AccountInfoViewModel.class, accountInfoViewModelProvider);
    p0.a.b.a.a.a(NotificationSettingsViewModel.class, "key", notificationSettingsViewModelProvider, "provider",
        mapBuilder.a, NotificationSettingsViewModel.class, notificationSettingsViewModelProvider);
    p0.a.b.a.a.a(MigrationViewModel.class, "key", migrationViewModelProvider, "provider", mapBuilder.a,
        MigrationViewModel.class, migrationViewModelProvider);
    // ContactsSyncViewModel is the last entry added through the registration call;
    // TariffDetailsViewModel follows by hand.
    p0.a.b.a.a.a(ContactsSyncViewModel.class, "key", contactsSyncViewModelProvider, "provider", mapBuilder.a,
        ContactsSyncViewModel.class, contactsSyncViewModelProvider);
    // The TariffDetails entry is added by hand: the key and provider are each passed to
    // p0.f.a.d.i.g.s0_2.c, then put into the map.
    u0.a.a<TariffDetailsViewModel> tariffDetailsProvider = tariffDetailsViewModelProvider;
    // The raw reference to mapBuilder.a is the same LinkedHashMap every earlier registration
    // received.
    LinkedHashMap providers = mapBuilder.a;
    p0.f.a.d.i.g.s0_2.c(TariffDetailsViewModel.class, "key");
    p0.f.a.d.i.g.s0_2.c(tariffDetailsProvider, "provider");
    // LinkedHashMap keeps insertion order, so this entry ends up last. A second put with the same
    // class key would replace the earlier provider.
    providers.put(TariffDetailsViewModel.class, tariffDetailsProvider);
    // Built only after all fifty entries exist. The one object is stored in
    // viewModelProvidersProvider and kept as a local for the next line.
    q0.a.e viewModelMapFactory = (q0.a.e) (this.viewModelProvidersProvider = new q0.a.e(mapBuilder.a, null));
    // FlowModule_ViewModelFactoryFactory combines flowModule with the map object, and the result
    // is wrapped with q0.a.b.a.
    this.viewModelFactoryProvider = q0.a.b.a(new FlowModule_ViewModelFactoryFactory(flowModule, viewModelMapFactory));
  }

  /**
   * Sets the factory and navigation info builder only. Unlike the screen and pin variants, no
   * curtain holder is assigned.
   */
  @Override
  public void inject(FlowFragment<BaseComponent> fragment) {
    // get() is called on every injection, so each fragment receives whatever the wrapped factory
    // returns at that moment.
    fragment.viewModelFactory = viewModelFactoryProvider.get();
    // Fetched straight from the component rather than through navigationInfoBuilderProvider. The
    // result goes through the same check the adapters use.
    NavigationInfoBuilder navigationInfoBuilder = component.navigationInfoBuilder();
    p0.f.a.d.i.g.s0_2.c(navigationInfoBuilder, "Cannot return null from a non-@Nullable component method");
    fragment.navigationInfoBuilder = navigationInfoBuilder;
  }

  /**
   * Same steps as the flow fragment, plus a curtain holder taken from the component.
   */
  @Override
  public void inject(ScreenFragment<ScreenComponent> fragment) {
    fragment.viewModelFactory = viewModelFactoryProvider.get();
    NavigationInfoBuilder navigationInfoBuilder = component.navigationInfoBuilder();
    p0.f.a.d.i.g.s0_2.c(navigationInfoBuilder, "Cannot return null from a non-@Nullable component method");
    fragment.navigationInfoBuilder = navigationInfoBuilder;
    // Only the ScreenFragment and PinFragment injections fetch a curtain holder.
    CurtainHolder curtainHolder = component.curtainHolder();
    p0.f.a.d.i.g.s0_2.c(curtainHolder, "Cannot return null from a non-@Nullable component method");
    fragment.curtainHolder = curtainHolder;
  }

  /**
   * Identical to inject(FlowFragment): a view model factory and a navigation info builder, with no
   * curtain holder.
   */
  @Override
  public void inject(ScreenDialogFragment<ScreenComponent> fragment) {
    fragment.viewModelFactory = viewModelFactoryProvider.get();
    NavigationInfoBuilder navigationInfoBuilder = component.navigationInfoBuilder();
    p0.f.a.d.i.g.s0_2.c(navigationInfoBuilder, "Cannot return null from a non-@Nullable component method");
    fragment.navigationInfoBuilder = navigationInfoBuilder;
  }

  /**
   * Besides the factory, navigation info and curtain holder, it assembles a biometric
   * authenticator and a security manager by hand from objects fetched off the component.
   */
  @Override
  public void inject(PinFragment fragment) {
    fragment.viewModelFactory = viewModelFactoryProvider.get();
    NavigationInfoBuilder navigationInfoBuilder = component.navigationInfoBuilder();
    p0.f.a.d.i.g.s0_2.c(navigationInfoBuilder, "Cannot return null from a non-@Nullable component method");
    fragment.navigationInfoBuilder = navigationInfoBuilder;
    CurtainHolder curtainHolder = component.curtainHolder();
    p0.f.a.d.i.g.s0_2.c(curtainHolder, "Cannot return null from a non-@Nullable component method");
    fragment.curtainHolder = curtainHolder;
    // The permission observer is fetched here only to build the biometric authenticator below; no
    // fragment field receives it directly.
    PermissionObserver permissionObserver = component.permissionObserver();
    p0.f.a.d.i.g.s0_2.c(permissionObserver, "Cannot return null from a non-@Nullable component method");
    Context context = component.context();
    p0.f.a.d.i.g.s0_2.c(context, "Cannot return null from a non-@Nullable component method");
    // A new BiometricAuthenticatorSource is created from the context on every injection.
    BiometricAuthenticatorSource authenticatorSource = new BiometricAuthenticatorSource(context);
    ResourcesProvider resources = component.resourcesProvider();
    p0.f.a.d.i.g.s0_2.c(resources, "Cannot return null from a non-@Nullable component method");
    // Combines the permission observer, the new authenticator source and the component's resources
    // provider.
    fragment.biometricAuthenticator = new BiometricAuthenticator(permissionObserver, authenticatorSource, resources);
    SharedPreferences preferences = component.sharedPreferences();
    p0.f.a.d.i.g.s0_2.c(preferences, "Cannot return null from a non-@Nullable component method");
    p0.j.a.d0 jsonMapper = component.jsonMapper();
    p0.f.a.d.i.g.s0_2.c(jsonMapper, "Cannot return null from a non-@Nullable component method");
    // A new PrefsStore built from the same SharedPreferences and JSON mapper pair that
    // PrefsStore_Factory receives in the constructor.
    PrefsStore prefsStore = new PrefsStore(preferences, jsonMapper);
    // component.context() is called a second time here instead of reusing the context fetched
    // above.
    Context securityContext = component.context();
    p0.f.a.d.i.g.s0_2.c(securityContext, "Cannot return null from a non-@Nullable component method");
    // The fragment gets a SecurityManager constructed here, not one obtained through
    // securityManagerProvider.
    fragment.securityManager = new SecurityManager(prefsStore, securityContext);
  }

  /**
   * Returns component.migrationSyncController(), which fills migrationSyncControllerProvider for
   * ContactsSyncViewModel_Factory.
   */
  public static class TariffApi2Provider implements u0.a.a {
    public final ComponentMarker component;

    public TariffApi2Provider(ComponentMarker component) {
      this.component = component;
    }

    /**
     * get() asks the component again on every call; the adapter stores nothing but the component
     * reference.
     */
    @Override
    public Object get() {
      MigrationSyncController controller = component.migrationSyncController();
      // Every adapter passes its value, with the same message about null returns, to
      // p0.f.a.d.i.g.s0_2.c before returning it.
      p0.f.a.d.i.g.s0_2.c(controller, "Cannot return null from a non-@Nullable component method");
      return controller;
    }
  }

  /**
   * Supplies ContactsDependencies, consumed here by ContactsCountLoader_Factory and
   * ContactsSyncRunner_Factory.
   */
  public static class ContactsDependenciesProvider implements u0.a.a {
    public final ComponentMarker component;

    public ContactsDependenciesProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ContactsDependencies dependencies = component.contactsDependencies();
      p0.f.a.d.i.g.s0_2.c(dependencies, "Cannot return null from a non-@Nullable component method");
      return dependencies;
    }
  }

  /**
   * Supplies the UserApi, whose only consumer in this class is ProfileViewModel_Factory.
   */
  public static class UserApiProvider implements u0.a.a {
    public final ComponentMarker component;

    public UserApiProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      UserApi userApi = component.userApi();
      p0.f.a.d.i.g.s0_2.c(userApi, "Cannot return null from a non-@Nullable component method");
      return userApi;
    }
  }

  /**
   * Supplies SchedulersConfig, used within this class only by AppFilesViewModel_Factory.
   */
  public static class SchedulersConfigProvider implements u0.a.a {
    public final ComponentMarker component;

    public SchedulersConfigProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      SchedulersConfig config = component.schedulersConfig();
      p0.f.a.d.i.g.s0_2.c(config, "Cannot return null from a non-@Nullable component method");
      return config;
    }
  }

  /**
   * Supplies TrashMediaDownloader, used only by TrashContentViewModel_Factory.
   */
  public static class TrashMediaDownloaderProvider implements u0.a.a {
    public final ComponentMarker component;

    public TrashMediaDownloaderProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      TrashMediaDownloader downloader = component.trashMediaDownloader();
      p0.f.a.d.i.g.s0_2.c(downloader, "Cannot return null from a non-@Nullable component method");
      return downloader;
    }
  }

  /**
   * Supplies TrashPagingUseCase, also consumed only by TrashContentViewModel_Factory.
   */
  public static class TrashPagingUseCaseProvider implements u0.a.a {
    public final ComponentMarker component;

    public TrashPagingUseCaseProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      TrashPagingUseCase useCase = component.trashPagingUseCase();
      p0.f.a.d.i.g.s0_2.c(useCase, "Cannot return null from a non-@Nullable component method");
      return useCase;
    }
  }

  /**
   * Supplies BadgeInfoHandler, whose only consumer here is TrashViewModel_Factory.
   */
  public static class BadgeInfoHandlerProvider implements u0.a.a {
    public final ComponentMarker component;

    public BadgeInfoHandlerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      BadgeInfoHandler handler = component.badgeInfoHandler();
      p0.f.a.d.i.g.s0_2.c(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Supplies UploadRepository, consumed only by UploadQueueInteractor_Factory.
   */
  public static class UploadRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public UploadRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      UploadRepository repository = component.uploadRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Supplies ShareDao, used only by FavoritesRepository_Factory.
   */
  public static class ShareDaoProvider implements u0.a.a {
    public final ComponentMarker component;

    public ShareDaoProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ShareDao dao = component.shareDao();
      p0.f.a.d.i.g.s0_2.c(dao, "Cannot return null from a non-@Nullable component method");
      return dao;
    }
  }

  /**
   * Supplies ShareEndpoints, likewise used only by FavoritesRepository_Factory.
   */
  public static class ShareEndpointsProvider implements u0.a.a {
    public final ComponentMarker component;

    public ShareEndpointsProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ShareEndpoints endpoints = component.shareEndpoints();
      p0.f.a.d.i.g.s0_2.c(endpoints, "Cannot return null from a non-@Nullable component method");
      return endpoints;
    }
  }

  /**
   * Supplies ContentMediaSourceFactory, consumed by SelectionShareIntentBuilder_Factory and
   * DeviceFilesLoader_Factory.
   */
  public static class ContentMediaSourceFactoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public ContentMediaSourceFactoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ContentMediaSourceFactory factory = component.contentMediaSourceFactory();
      p0.f.a.d.i.g.s0_2.c(factory, "Cannot return null from a non-@Nullable component method");
      return factory;
    }
  }

  /**
   * Supplies FavoriteMediaSource, whose only consumer here is SelectionDownloader_Factory.
   */
  public static class FavoriteMediaSourceProvider implements u0.a.a {
    public final ComponentMarker component;

    public FavoriteMediaSourceProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      FavoriteMediaSource source = component.favoriteMediaSource();
      p0.f.a.d.i.g.s0_2.c(source, "Cannot return null from a non-@Nullable component method");
      return source;
    }
  }

  /**
   * Supplies PermissionChecker for the SecuritySettings and NotificationSettings view model
   * factories.
   */
  public static class PermissionCheckerProvider implements u0.a.a {
    public final ComponentMarker component;

    public PermissionCheckerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PermissionChecker checker = component.permissionChecker();
      p0.f.a.d.i.g.s0_2.c(checker, "Cannot return null from a non-@Nullable component method");
      return checker;
    }
  }

  /**
   * Supplies BaseSchedulerExecutor, which appears in the media tails and in the Albums and
   * MoveFiles view model factories.
   */
  public static class BaseSchedulerExecutorProvider implements u0.a.a {
    public final ComponentMarker component;

    public BaseSchedulerExecutorProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      BaseSchedulerExecutor executor = component.baseSchedulerExecutor();
      p0.f.a.d.i.g.s0_2.c(executor, "Cannot return null from a non-@Nullable component method");
      return executor;
    }
  }

  /**
   * Supplies SwitchOptionsRepository for the Viewer view model, FileBrowserInteractor and
   * ContactsSyncInteractor.
   */
  public static class SwitchOptionsRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public SwitchOptionsRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      SwitchOptionsRepository repository = component.switchOptionsRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Despite its name, returns component.uploadManager(); uploadManagerProvider holds it.
   */
  public static class ComponentProvider implements u0.a.a {
    public final ComponentMarker component;

    public ComponentProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      UploadManager uploadManager = component.uploadManager();
      p0.f.a.d.i.g.s0_2.c(uploadManager, "Cannot return null from a non-@Nullable component method");
      return uploadManager;
    }
  }

  /**
   * Supplies AlbumsTracker, consumed by the Viewer and Albums view model factories.
   */
  public static class AlbumsTrackerProvider implements u0.a.a {
    public final ComponentMarker component;

    public AlbumsTrackerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AlbumsTracker tracker = component.albumsTracker();
      p0.f.a.d.i.g.s0_2.c(tracker, "Cannot return null from a non-@Nullable component method");
      return tracker;
    }
  }

  /**
   * Supplies PreferenceTracker to the Viewer, ViewerAlbum, MigrationTracker, SecuritySettings,
   * ShareInteractor and Autoload factories.
   */
  public static class PreferenceTrackerProvider implements u0.a.a {
    public final ComponentMarker component;

    public PreferenceTrackerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PreferenceTracker tracker = component.preferenceTracker();
      p0.f.a.d.i.g.s0_2.c(tracker, "Cannot return null from a non-@Nullable component method");
      return tracker;
    }
  }

  /**
   * Supplies RequestBuilder, used by MediaDownloader_Factory and FileDownloader_Factory.
   */
  public static class RequestBuilderProvider implements u0.a.a {
    public final ComponentMarker component;

    public RequestBuilderProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      RequestBuilder requestBuilder = component.requestBuilder();
      p0.f.a.d.i.g.s0_2.c(requestBuilder, "Cannot return null from a non-@Nullable component method");
      return requestBuilder;
    }
  }

  /**
   * Supplies ShareRepository to AlbumRepository, FileBrowserViewModel and SharedLinksViewModel.
   */
  public static class ShareRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public ShareRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ShareRepository repository = component.shareRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Supplies AppDatabase, from which the DatabaseModule factories derive the album and media DAOs.
   */
  public static class AppDatabaseProvider implements u0.a.a {
    public final ComponentMarker component;

    public AppDatabaseProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AppDatabase database = component.appDatabase();
      p0.f.a.d.i.g.s0_2.c(database, "Cannot return null from a non-@Nullable component method");
      return database;
    }
  }

  /**
   * Supplies AlbumEndpoints, used within this class only by AlbumRepository_Factory.create.
   */
  public static class AlbumEndpointsProvider implements u0.a.a {
    public final ComponentMarker component;

    public AlbumEndpointsProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AlbumEndpoints endpoints = component.albumEndpoints();
      p0.f.a.d.i.g.s0_2.c(endpoints, "Cannot return null from a non-@Nullable component method");
      return endpoints;
    }
  }

  /**
   * Supplies AlbumContentCache, consumed by MediaInteractor, AlbumContentLoader and
   * SelectionViewModel.
   */
  public static class AlbumContentCacheProvider implements u0.a.a {
    public final ComponentMarker component;

    public AlbumContentCacheProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AlbumContentCache cache = component.albumContentCache();
      p0.f.a.d.i.g.s0_2.c(cache, "Cannot return null from a non-@Nullable component method");
      return cache;
    }
  }

  /**
   * Supplies TrashRepository, used by media, trash and file-trash interactors, TrashViewModel and
   * TrashRestorer.
   */
  public static class TrashRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public TrashRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      TrashRepository repository = component.trashRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Supplies DownloadHandler, part of both the extended media tail and the eight-provider file
   * tail.
   */
  public static class DownloadHandlerProvider implements u0.a.a {
    public final ComponentMarker component;

    public DownloadHandlerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      DownloadHandler handler = component.downloadHandler();
      p0.f.a.d.i.g.s0_2.c(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Supplies GroupedItemsHandler for MediaGrouper_Factory and ViewerViewModel_Factory.
   */
  public static class GroupedItemsHandlerProvider implements u0.a.a {
    public final ComponentMarker component;

    public GroupedItemsHandlerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      GroupedItemsHandler handler = component.groupedItemsHandler();
      p0.f.a.d.i.g.s0_2.c(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Supplies MediaPageLoader for the Viewer and TrashContent view model factories.
   */
  public static class MediaPageLoaderProvider implements u0.a.a {
    public final ComponentMarker component;

    public MediaPageLoaderProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      MediaPageLoader loader = component.mediaPageLoader();
      p0.f.a.d.i.g.s0_2.c(loader, "Cannot return null from a non-@Nullable component method");
      return loader;
    }
  }

  /**
   * Supplies TrashApi, whose only consumer in this class is ContactsSyncRepository_Factory.create.
   */
  public static class TrashApiProvider implements u0.a.a {
    public final ComponentMarker component;

    public TrashApiProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      TrashApi trashApi = component.trashApi();
      p0.f.a.d.i.g.s0_2.c(trashApi, "Cannot return null from a non-@Nullable component method");
      return trashApi;
    }
  }

  /**
   * Supplies TransactionRunner to the contacts sync and album repositories, MediaInteractor,
   * AlbumsLoader, TrashRestorer and ContactsSyncRunner.
   */
  public static class TransactionRunnerProvider implements u0.a.a {
    public final ComponentMarker component;

    public TransactionRunnerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      TransactionRunner runner = component.transactionRunner();
      p0.f.a.d.i.g.s0_2.c(runner, "Cannot return null from a non-@Nullable component method");
      return runner;
    }
  }

  /**
   * Supplies ContactsDao, consumed only by ContactsSyncRepository_Factory.create.
   */
  public static class ContactsDaoProvider implements u0.a.a {
    public final ComponentMarker component;

    public ContactsDaoProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ContactsDao dao = component.contactsDao();
      p0.f.a.d.i.g.s0_2.c(dao, "Cannot return null from a non-@Nullable component method");
      return dao;
    }
  }

  /**
   * Supplies ContactsStore, likewise consumed only by ContactsSyncRepository_Factory.create.
   */
  public static class ContactsStoreProvider implements u0.a.a {
    public final ComponentMarker component;

    public ContactsStoreProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ContactsStore store = component.contactsStore();
      p0.f.a.d.i.g.s0_2.c(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }

  /**
   * Supplies ContactsEndpoints, the third contacts adapter whose only consumer is
   * ContactsSyncRepository_Factory.create.
   */
  public static class ContactsEndpointsProvider implements u0.a.a {
    public final ComponentMarker component;

    public ContactsEndpointsProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ContactsEndpoints endpoints = component.contactsEndpoints();
      p0.f.a.d.i.g.s0_2.c(endpoints, "Cannot return null from a non-@Nullable component method");
      return endpoints;
    }
  }

  /**
   * Supplies FileRepository, used by search suggestions and by nearly every file-related
   * interactor and view model.
   */
  public static class FileRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public FileRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      FileRepository repository = component.fileRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Supplies DuplicateInteractor for SearchSuggestions, SearchViewModel and TrashViewModel.
   */
  public static class DuplicateInteractorProvider implements u0.a.a {
    public final ComponentMarker component;

    public DuplicateInteractorProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      DuplicateInteractor interactor = component.duplicateInteractor();
      p0.f.a.d.i.g.s0_2.c(interactor, "Cannot return null from a non-@Nullable component method");
      return interactor;
    }
  }

  /**
   * Supplies MediaRepository, one of the most widely consumed adapters in both construction
   * methods.
   */
  public static class MediaRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public MediaRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      MediaRepository repository = component.mediaRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Returns component.resourceApi(), not the ResourcesProvider that ResourcesProviderProvider
   * returns. It backs the two tariff view models and SecuritySettings.
   */
  public static class ResourceProviderProvider implements u0.a.a {
    public final ComponentMarker component;

    public ResourceProviderProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ResourceApi resourceApi = component.resourceApi();
      p0.f.a.d.i.g.s0_2.c(resourceApi, "Cannot return null from a non-@Nullable component method");
      return resourceApi;
    }
  }

  /**
   * Supplies AutoLoader, whose only consumer here is SubscriptionInteractor_Factory.
   */
  public static class AutoLoaderProvider implements u0.a.a {
    public final ComponentMarker component;

    public AutoLoaderProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AutoLoader autoLoader = component.autoLoader();
      p0.f.a.d.i.g.s0_2.c(autoLoader, "Cannot return null from a non-@Nullable component method");
      return autoLoader;
    }
  }

  /**
   * Supplies UploadDao, used only by AutoloadSettings_Factory.
   */
  public static class UploadDaoProvider implements u0.a.a {
    public final ComponentMarker component;

    public UploadDaoProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      UploadDao dao = component.uploadDao();
      p0.f.a.d.i.g.s0_2.c(dao, "Cannot return null from a non-@Nullable component method");
      return dao;
    }
  }

  /**
   * Supplies BaseEndPoints for LaunchViewModel_Factory and FileItemMapper_Factory.
   */
  public static class BaseEndPointsProvider implements u0.a.a {
    public final ComponentMarker component;

    public BaseEndPointsProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      BaseEndPoints endPoints = component.baseEndPoints();
      p0.f.a.d.i.g.s0_2.c(endPoints, "Cannot return null from a non-@Nullable component method");
      return endPoints;
    }
  }

  /**
   * Returns the o0.b0.u value from component.workScheduler(); workSchedulerProvider holds it.
   */
  public static class ScreenPresenterProvider implements u0.a.a {
    public final ComponentMarker component;

    public ScreenPresenterProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      o0.b0.u workScheduler = component.workScheduler();
      p0.f.a.d.i.g.s0_2.c(workScheduler, "Cannot return null from a non-@Nullable component method");
      return workScheduler;
    }
  }

  /**
   * Returns component.navigationInfoBuilder() for StartScreenResolver_Factory. The inject methods
   * call the same component method directly.
   */
  public static class ComponentInfoProvider implements u0.a.a {
    public final ComponentMarker component;

    public ComponentInfoProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      NavigationInfoBuilder builder = component.navigationInfoBuilder();
      p0.f.a.d.i.g.s0_2.c(builder, "Cannot return null from a non-@Nullable component method");
      return builder;
    }
  }

  /**
   * Supplies the Context used by security, contacts, media, system-service and file factories.
   */
  public static class ContextProvider implements u0.a.a {
    public final ComponentMarker component;

    public ContextProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      Context context = component.context();
      p0.f.a.d.i.g.s0_2.c(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  /**
   * Supplies SharedPreferences to PrefsStore, AlbumRepository, GallerySettings,
   * MigrationScheduler, Profile and NotificationSettings factories.
   */
  public static class SharedPreferencesProvider implements u0.a.a {
    public final ComponentMarker component;

    public SharedPreferencesProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      SharedPreferences preferences = component.sharedPreferences();
      p0.f.a.d.i.g.s0_2.c(preferences, "Cannot return null from a non-@Nullable component method");
      return preferences;
    }
  }

  /**
   * Supplies AuthRepository, consumed by StartScreenResolver_Factory and SessionManager_Factory.
   */
  public static class AuthRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public AuthRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AuthRepository repository = component.authRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Supplies PermissionObserver, part of the shared eight arguments and also taken by both
   * autoload factories.
   */
  public static class PermissionObserverProvider implements u0.a.a {
    public final ComponentMarker component;

    public PermissionObserverProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PermissionObserver observer = component.permissionObserver();
      p0.f.a.d.i.g.s0_2.c(observer, "Cannot return null from a non-@Nullable component method");
      return observer;
    }
  }

  /**
   * Supplies TariffRepository for AccountState, SessionManager, tariff interactors, and the
   * Search, Trash and TrashContent view models.
   */
  public static class TariffRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public TariffRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      TariffRepository repository = component.tariffRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Supplies UserRepository for AccountState, StartScreenResolver, SessionManager, tariff
   * interactors and several view models.
   */
  public static class UserRepositoryProvider implements u0.a.a {
    public final ComponentMarker component;

    public UserRepositoryProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      UserRepository repository = component.userRepository();
      p0.f.a.d.i.g.s0_2.c(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Supplies AnalyticsManager, whose only consumer in this class is AnalyticsTracker_Factory.
   */
  public static class AnalyticsManagerProvider implements u0.a.a {
    public final ComponentMarker component;

    public AnalyticsManagerProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AnalyticsManager manager = component.analyticsManager();
      p0.f.a.d.i.g.s0_2.c(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Returns the ResourcesProvider, the most widely passed dependency in this class.
   */
  public static class ResourcesProviderProvider implements u0.a.a {
    public final ComponentMarker component;

    public ResourcesProviderProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ResourcesProvider resources = component.resourcesProvider();
      p0.f.a.d.i.g.s0_2.c(resources, "Cannot return null from a non-@Nullable component method");
      return resources;
    }
  }

  /**
   * Returns the p0.j.a.d0 value from component.jsonMapper() for the ErrorParser and PrefsStore
   * factories.
   */
  public static class JsonMapperProvider implements u0.a.a {
    public final ComponentMarker component;

    public JsonMapperProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      p0.j.a.d0 jsonMapper = component.jsonMapper();
      p0.f.a.d.i.g.s0_2.c(jsonMapper, "Cannot return null from a non-@Nullable component method");
      return jsonMapper;
    }
  }

  /**
   * Supplies EventBus, the first of the eight shared view model arguments. BackgroundJobs,
   * PromoCurtainInteractor and ShareInteractor also take it.
   */
  public static class BusProvider implements u0.a.a {
    public final ComponentMarker component;

    public BusProvider(ComponentMarker component) {
      this.component = component;
    }

    @Override
    public Object get() {
      EventBus eventBus = component.eventBus();
      p0.f.a.d.i.g.s0_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
      return eventBus;
    }
  }
}
