/*
 * Declares what the application-level object graph exposes: two inject overloads taking
 * AppActivity and PushService, a factory method for WorkerComponent, and getters that each return
 * one object, from network endpoints and repositories to the Room-built AppDatabase, WorkManager,
 * SharedPreferences and Context. Several getter names do not match their return types, so the
 * declared type is the reliable guide when picking a getter. Nothing in this interface fixes
 * whether a getter returns a new or a shared instance.
 */
package app.di.component

import android.content.Context
import android.content.SharedPreferences
import app.albums.list.AlbumsTracker
import app.album.cache.AlbumContentCache
import app.autoload.AutoLoader
import app.data.trash.TrashRepository
import app.cache.di.TransactionRunner
import app.cache.factory.BadgeInfoHandler
import app.cache.factory.PreferenceTracker
import app.contacts.factory.dao.ContactsDao
import app.contacts.factory.dao.ContactsDependencies
import app.contacts.factory.dao.ContactsStore
import app.content.progress.ContentMediaSourceFactory
import app.curtain.CurtainHolder
import app.data.store.GroupedItemsHandler
import app.data.store.MediaPageLoader
import app.data.store.MediaRepository
import app.di.binding.TrashMediaDownloader
import app.di.binding.TrashPagingUseCase
import app.di.context.DownloadHandler
import app.di.providers.BaseSchedulerExecutor
import app.di.providers.IndexCache
import app.di.providers.ResourcesProvider
import app.di.providers.SchedulersConfig
import app.di.storage.MigrationSyncController
import app.duplicate.state.DuplicateInteractor
import app.feature.user.dao.AuthRepository
import app.feature.user.dao.UserRepository
import app.features.switchoptions.SwitchOptionsRepository
import app.files.data.FileRepository
import app.media.album.show.FavoriteMediaSource
import app.network.api.AlbumEndpoints
import app.network.api.ApiClient
import app.network.api.ContactsEndpoints
import app.network.api.RequestBuilder
import app.network.api.TariffApi2
import app.network.api.TrashApi
import app.network.api.UserApi
import app.navigation.NavigationInfoBuilder
import app.permission.PermissionChecker
import app.permission.PermissionObserver
import app.provider.limits.dao.TariffRepository
import app.service.wrapper.UploadDao
import app.service.wrapper.UploadRepository
import app.settings.data.ShareDao
import app.settings.data.ShareRepository
import app.upload.Uploader
import analytics.AnalyticsManager
import api.BaseEndPoints
import api.NetworkStatusProvider
import ru.telvolin.twomem.common.data.persist.db.AppDatabase
import androidx.work.WorkManager
import com.squareup.moshi.Moshi
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.app.di.components.WorkerComponent

interface AppComponent {

    /**
     * Property form of an IndexCache accessor; getIndexCache further down declares the same type,
     * so either yields an IndexCache.
     */
    val dataStore: IndexCache
    /**
     * Overloaded with the PushService version below; the argument's static type chooses which one
     * is called.
     */
    fun inject(activity: AppActivity)
    /**
     * Returns a WorkerComponent, a separate component type, from this one.
     */
    fun workerComponent(): WorkerComponent
    fun inject(service: ru.telvolin.twomem.common.fcm.PushService)

    fun getContactsDependencies(): ContactsDependencies
    /**
     * The return type is Moshi, the JSON adapter library, whatever the method name suggests.
     */
    fun getRetrofit(): Moshi
    /**
     * Yields a MigrationSyncController, not a network client type.
     */
    fun getApiService(): MigrationSyncController
    fun getTrashPagingUseCase(): TrashPagingUseCase
    /**
     * Yields BaseEndPoints from the api package.
     */
    fun getStats(): BaseEndPoints
    fun getPermissionObserver(): PermissionObserver
    fun getDownloadHandler(): DownloadHandler
    fun getMediaRepository(): MediaRepository
    fun getNetworkStatusProvider(): NetworkStatusProvider
    fun getSchedulersConfig(): SchedulersConfig
    /**
     * Yields the AutoLoader; no storage type appears in this signature.
     */
    fun getStorage(): AutoLoader
    fun getDatabase(): AppDatabase
    fun getAlbumsTracker(): AlbumsTracker
    fun getFavoriteMediaSource(): FavoriteMediaSource
    fun getMediaPageLoader(): MediaPageLoader
    /**
     * Yields a BaseSchedulerExecutor, a different type from the SchedulersConfig returned by
     * getSchedulersConfig.
     */
    fun getSetSchedulersConfig(): BaseSchedulerExecutor
    fun getUserApi(): UserApi
    fun getContentMediaSourceFactory(): ContentMediaSourceFactory
    fun getResourcesProvider(): ResourcesProvider
    fun getDuplicateInteractor(): DuplicateInteractor

    fun getUploadRepository(): UploadRepository
    fun getGroupedItemsHandler(): GroupedItemsHandler
    fun getTrashMediaDownloader(): TrashMediaDownloader
    fun getUploader(): Uploader
    fun getUploadDao(): UploadDao
    fun getTariffRepository(): TariffRepository
    fun getShareRepository(): ShareRepository
    fun getShareDao(): ShareDao
    fun getUserRepository(): UserRepository
    fun getSwitchOptionsRepository(): SwitchOptionsRepository
    fun getAlbumEndpoints(): AlbumEndpoints
    fun getTrashRepository(): TrashRepository

    fun getPermissionChecker(): PermissionChecker

    fun getCurtainHolder(): CurtainHolder
    fun getTransactionRunner(): TransactionRunner
    fun getNavigationInfoBuilder(): NavigationInfoBuilder
    /**
     * Yields SharedPreferences; which preferences file backs it is not fixed by this interface.
     */
    fun getSharedPreferences(): SharedPreferences
    fun getPreferenceTracker(): PreferenceTracker
    fun getAlbumContentCache(): AlbumContentCache

    /**
     * Yields TariffApi2, a different type from the UserApi that getUserApi returns.
     */
    fun getUserApi2(): TariffApi2
    fun getBadgeInfoHandler(): BadgeInfoHandler
    fun getContactsDao(): ContactsDao
    /**
     * Declared as plain Context; which Context instance comes back is decided by the
     * implementation.
     */
    fun getContext(): Context
    fun getContactsStore(): ContactsStore
    fun getContactsEndpoints(): ContactsEndpoints
    fun getTrashApi(): TrashApi

    fun getIndexCache(): IndexCache
    fun getAuthRepository(): AuthRepository
    fun getRequestBuilder(): RequestBuilder
    fun getFileRepository(): FileRepository
    fun getWorkManager(): WorkManager
    fun getApiClient(): ApiClient
    fun getAnalyticsManager(): AnalyticsManager
}
