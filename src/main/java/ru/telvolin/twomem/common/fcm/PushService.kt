/*
 * Handles Firebase Cloud Messaging events: each incoming message may raise a system notification
 * and is then mapped to a push model that is handed to a matching resolver, while each new
 * registration token is sent to the server. The dependencies are injected in onCreate, so they
 * must be set before onMessageReceived or onNewToken reads them. The authorization check comes
 * first, and the notification and the action dispatch run independently of each other.
 */
package ru.telvolin.twomem.common.fcm

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber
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
import app.data.store.SyncCounters
import app.provider.cache.SyncManager
import ru.telvolin.twomem.common.utils.notify
import app.push.PushFactoryHolder
import app.push.AppNameProvider

class PushService : FirebaseMessagingService() {

    /**
     * These lateinit fields are filled by the inject call in onCreate, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userApi: UserApi
    lateinit var pushHandler: PushFactoryHolder
    lateinit var authRepository: AuthRepository

    /**
     * Holds the subscription of each token upload started in onNewToken.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        (application as App).appComponent.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d(remoteMessage.data.toString())
        // For a signed-out user the message goes on only when data["forUnauthorized"] parses to
        // true; toBoolean ignores case, so "TRUE" passes, while "yes" or a missing key returns
        // early.
        if (!authRepository.isAuthorized()) {
            if (remoteMessage.data["forUnauthorized"]?.toBoolean() == true) {
                // unauthorized users only get pushes marked for them
            } else {
                return
            }
        }
        // Values in the data map win over the notification payload. If either title or body ends
        // up null or blank, no notification is shown, but the action below is still dispatched.
        val title = remoteMessage.data["notificationTitle"] ?: remoteMessage.notification?.title
        val body = remoteMessage.data["notificationBody"] ?: remoteMessage.notification?.body
        if (!title.isNullOrBlank() && !body.isNullOrBlank()) {
            val notificationManager = NotificationManagerCompat.from(this)
            // A random request code gives each notification its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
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
            // millisOfDay runs from 0 to 86,399,999, so two pushes in the same millisecond share
            // an id and the later one replaces the earlier notification.
            notificationManager.notify(
                now.millisOfDay,
                builder.build(),
                4,
                AppNameProvider(this)
            )
        }
        val data = remoteMessage.data
        // The model is chosen first by typeAction and then by contentType. For example, "Delete"
        // with "Media" yields a GalleryTrashPush, and any pair not listed yields null, so nothing
        // is dispatched.
        val action = when (data["typeAction"]) {
            "Change" -> {
                when (remoteMessage.contentType) {
                    "Service" -> NoopPush()
                    "Tariff" -> {
                        UserSyncPush()
                    }
                    else -> null
                }
            }
            "DeleteAll" -> {
                when (remoteMessage.contentType) {
                    "Bucket" -> {
                        TrashPush()
                    }
                    else -> null
                }
            }
            "Restore" -> {
                when (remoteMessage.contentType) {
                    "Bucket" -> {
                        TrashEmptyPush()
                    }
                    else -> null
                }
            }
            "Add" -> {
                when (remoteMessage.contentType) {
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
                        // Only the first payload id is passed on, which is null when the list is
                        // null or empty.
                        val albumIds = remoteMessage.payloadIds?.firstOrNull()
                        AlbumDownloadPush(albumIds)
                    }
                    "Media" -> {
                        SyncMediaPush()
                    }
                    else -> null
                }
            }
            "Delete" -> {
                when (remoteMessage.contentType) {
                    "Album" -> {
                        AlbumsSyncPush()
                    }
                    "Bucket" -> {
                        CompletePush()
                    }
                    "Contacts" -> {
                        val uuids = remoteMessage.payloadIds?.firstOrNull()
                        ContactCopyPush(uuids)
                    }
                    "File" -> {
                        val copies = remoteMessage.payloadIds
                        // Unlike the album and contacts cases, the whole id list is passed on
                        // here, and it may be null.
                        TrashFilesPush(copies)
                    }
                    "Folder" -> {
                        SyncFilesFullPush()
                    }
                    "Media" -> {
                        val uuids = remoteMessage.payloadIds
                        // A missing id list becomes an empty list, so GalleryTrashPush always gets
                        // a non-null list.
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
            // Resolvers are looked up by the runtime class of the action. If none is registered,
            // or resolveGeneric returns null, nothing runs. Errors from the work are swallowed by
            // the empty error handler.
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
        // The token is uploaded only while the user is authorized; otherwise it is dropped here.
        if (authRepository.isAuthorized()) {
            // The subscription is added to disposables through doOnSubscribe rather than through
            // the returned Disposable, which is why the CheckResult lint is suppressed. Upload
            // failures are only logged.
            userApi.saveToken(token)
                .doOnSubscribe { disposables.add(it) }
                .subscribe({
                }, {
                    Timber.e(it)
                })
        }
    }
}
