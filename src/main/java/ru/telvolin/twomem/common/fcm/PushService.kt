package ru.telvolin.twomem.common.fcm

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import b1.a.a
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import org.joda.time.DateTime
import app.network.api.UserApi
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import app.di.component.AppComponent
import app.push.model.AlbumDownloadPush
import app.push.model.AlbumsSyncPush
import app.push.model.CompletePush
import app.push.model.ContactCopyPush
import app.push.model.ContactsSyncPush
import app.push.model.GalleryTrashPush
import app.push.model.NoopPush
import app.push.model.SyncFilesAltPush
import app.push.model.SyncFilesFullPush
import app.push.model.SyncFilesPush
import app.push.model.SyncMediaPush
import app.push.model.TrashEmptyPush
import app.push.model.TrashFilesPush
import app.push.model.TrashPush
import app.push.model.UserSyncPush
import app.feature.user.dao.AuthRepository
import app.albums.list.AlbumsTracker
import app.data.store.DataSourceFactory
import app.data.store.SyncCounters
import app.provider.cache.SyncManager
import x.a.a.a.x0.m.j1.b

class PushService : FirebaseMessagingService() {

    lateinit var userApi: UserApi
    lateinit var pushHandler: PushHandler
    lateinit var authRepository: AuthRepository

    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        val component = (application as App).appComponent as AppComponent
        userApi = component.userApiProvider.get()
        pushHandler = PushHandler(
            PushFactory(
                profileRepository = component.profileRepository,
                dataSourceFactory = DataSourceFactory(
                    screenSate = component.screenStateProvider.get(),
                    trash = component.trashProvider.get(),
                    settings = component.settingsProvider.get(),
                    context = component.contextProvider.get(),
                    info = component.createAccountInfo(),
                    counters = SyncCounters(
                        sharedPreferences = component.sharedPreferences()
                    )
                ),
                syncManager = SyncManager(
                    workManager = component.workManagerProvider.get(),
                    context = component.appContext()
                ),
                info = component.createAccountInfo(),
                albums = AlbumsTracker(
                    info = component.createAccountInfo(),
                    resourcesInfoService = component.resourcesProvider.get()
                ),
                trash = component.trashProvider.get(),
                networkInfo = component.networkInfo(),
                resolversHolder = component.resolversProvider.get()
            )
        )
        authRepository = component.userSessionProvider.get()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        a.d.a(remoteMessage.data.toString())
        if (!authRepository.isAuthorized()) {
            if (remoteMessage.data["forUnauthorized"]?.toBoolean() == true) {
                // unauthorized users only get pushes marked for them
            } else {
                return
            }
        }
        val title = remoteMessage.data["notificationTitle"] ?: remoteMessage.notification?.title
        val body = remoteMessage.data["notificationBody"] ?: remoteMessage.notification?.body
        if (!title.isNullOrBlank() && !body.isNullOrBlank()) {
            val notificationManager = NotificationManagerCompat.from(this)
            val builder = NotificationCompat.Builder(this, "fcm_push")
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        Random().nextInt(),
                        Intent(applicationContext, AppActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                .setSmallIcon(R.mipmap.ic_launcher)
            // the notification id is taken from the current time
            val now = DateTime.now()
            b.a(
                notificationManager,
                now.chronology.r().a(now.t()),
                builder.build(),
                4,
                AppNameProvider(this)
            )
        }
        val data = remoteMessage.data
        val action = when (data["typeAction"]) {
            "Change" -> {
                when (b.a(remoteMessage)) {
                    "Service" -> NoopPush()
                    "Tariff" -> {
                        UserSyncPush()
                    }
                    else -> null
                }
            }
            "DeleteAll" -> {
                when (b.a(remoteMessage)) {
                    "Bucket" -> {
                        TrashPush()
                    }
                    else -> null
                }
            }
            "Restore" -> {
                when (b.a(remoteMessage)) {
                    "Bucket" -> {
                        TrashEmptyPush()
                    }
                    else -> null
                }
            }
            "Add" -> {
                when (b.a(remoteMessage)) {
                    "Folder" -> {
                        SyncFilesAltPush()
                    }
                    "File" -> {
                        SyncFilesPush()
                    }
                    "Contacts" -> {
                        ContactsSyncPush()
                    }
                    "Album" -> {
                        val albumIds = b.b(remoteMessage)
                        AlbumDownloadPush(albumIds)
                    }
                    "Media" -> {
                        SyncMediaPush()
                    }
                    else -> null
                }
            }
            "Delete" -> {
                when (b.a(remoteMessage)) {
                    "Album" -> {
                        AlbumsSyncPush()
                    }
                    "Bucket" -> {
                        CompletePush()
                    }
                    "Contacts" -> {
                        val uuids = b.b(remoteMessage)
                        ContactCopyPush(uuids)
                    }
                    "File" -> {
                        val copies = b.b(remoteMessage)
                        TrashFilesPush(copies)
                    }
                    "Folder" -> {
                        SyncFilesFullPush()
                    }
                    "Media" -> {
                        val uuids = b.b(remoteMessage)
                        GalleryTrashPush(uuids ?: emptyList())
                    }
                    else -> null
                }
            }
            else -> {
                null
            }
        }
        if (action != null) {
            pushHandler.pushFactory.resolvers[action::class]?.resolveGeneric(action)?.let { resolver ->
                resolver
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (authRepository.isAuthorized()) {
            userApi.saveToken(token)
                .doOnSubscribe { disposables.add(it) }
                .subscribe({
                }, {
                    a.d.a(it)
                })
        }
    }
}
