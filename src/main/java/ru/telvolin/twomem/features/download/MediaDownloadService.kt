/*
 * A service that mirrors download status from the shared DownloadHandler into one notification and
 * starts or cancels downloads from incoming intents. onCreate takes the handler and resources
 * provider from the app component and subscribes to its status stream on the main thread. Each
 * status reuses the same notification id: start and progress show a progress notification, and
 * completion shows either an error notification with retry and cancel actions or a toast. Those
 * actions send intents back to this service, where onStartCommand tells them apart by their
 * extras.
 */
package ru.telvolin.twomem.features.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.Toast

import androidx.core.app.NotificationCompat

import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import app.di.providers.ResourcesProvider
import app.di.context.DownloadCompleted
import app.di.context.DownloadHandler
import app.di.context.DownloadProgressEvent
import app.di.context.DownloadStarted
import app.di.context.DownloadStatus
import app.di.context.IDownloadItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MediaDownloadService : Service() {
  companion object {
    /**
     * This one id is shared by the progress and error notifications, the cancel PendingIntent
     * request code and the value that marks a cancel intent.
     */
    private const val NOTIFICATION_ID = 2
    private const val DOWNLOAD_KEY = "Extras key - data"
    private const val CANCEL_KEY = "Extras key - id"
  }

  /**
   * Lazy, so the channel is registered on first use rather than during construction.
   */
  private val channelId: String by lazy { createChannelId() }

  lateinit var resourcesProvider: ResourcesProvider

  lateinit var downloadHandler: DownloadHandler

  private var statusDisposable: Disposable? = null

  private fun createChannelId(): String {
    val channelId = "download"
    // Channels exist only from API 26. Below that, NotificationCompat ignores the returned id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel =
              NotificationChannel(channelId, getString(R.string.app_name),
                  NotificationManager.IMPORTANCE_HIGH)
                      .apply { lockscreenVisibility = Notification.VISIBILITY_PRIVATE }
      manager().createNotificationChannel(channel)
    }
    return channelId
  }

  private fun obtainStatus(status: DownloadStatus) {
    when (status) {
      is DownloadStarted -> startForeground(NOTIFICATION_ID, progressNotification(status.progress, status.total))
      is DownloadProgressEvent -> manager().notify(NOTIFICATION_ID, progressNotification(status.progress, status.total))
      is DownloadCompleted -> {
        val items = status.failedItems
        // Non-empty means at least one item failed, which switches to the error notification
        // instead of the success toast.
        if (items.isNotEmpty()) {
          stopForeground(true)
          manager().cancel(NOTIFICATION_ID)
          // The retry intent carries the failed items under DOWNLOAD_KEY, so onStartCommand's
          // download branch restarts only those.
          val download = Intent(this, MediaDownloadService::class.java)
                  .apply { putParcelableArrayListExtra(DOWNLOAD_KEY, items) }
          val cancel = Intent(this, MediaDownloadService::class.java)
                  .apply { putExtra(CANCEL_KEY, NOTIFICATION_ID) }
          val notification =
                  NotificationCompat.Builder(this, channelId)
                          .apply {
                            setSmallIcon(R.drawable.ic_download_white)
                            setContentTitle(getString(R.string.title_error))
                            setContentText(resourcesProvider.getQuantityString(R.plurals.failed_media_download, items.size, items.size))
                            priority = NotificationCompat.PRIORITY_HIGH
                            setAutoCancel(false)
                            // Request code 1 differs from cancel's 2. Intent equality ignores
                            // extras, so without distinct codes the two actions would share one
                            // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras with the
                            // latest failed list.
                            addAction(R.drawable.ic_retry,
                                getString(R.string.retry),
                                PendingIntent.getService(this@MediaDownloadService,
                                    1,
                                    download,
                                    PendingIntent.FLAG_UPDATE_CURRENT))
                            addAction(R.drawable.ic_circle_cancel,
                                getString(R.string.common_cancel),
                                PendingIntent.getService(this@MediaDownloadService,
                                    NOTIFICATION_ID,
                                    cancel,
                                    PendingIntent.FLAG_UPDATE_CURRENT))
                          }
                          .build()
          // The service is promoted back to foreground so the error notification stays up.
          startForeground(NOTIFICATION_ID, notification)
        }
        else {
          stopForeground(true)
          manager().cancel(NOTIFICATION_ID)
          val total = status.total
          // The plural is chosen by hasFiles and filled with total. For example, total 3 with
          // hasFiles gives success_file_download for 3.
          Toast.makeText(this,
              resourcesProvider.getQuantityString(if (status.hasFiles) R.plurals.success_file_download else R.plurals.success_media_download,
                  total,
                  total),
              Toast.LENGTH_LONG)
                  .show()
        }
      }
    }
  }

  override fun onCreate() {
    super.onCreate()
    val appComponent = (application as App).appComponent
    downloadHandler = appComponent.getDownloadHandler()
    resourcesProvider = appComponent.getResourcesProvider()
    // startWith prepends the current status, so a service created mid-download shows it at once.
    // When status is null, only new events arrive.
    statusDisposable = (downloadHandler.status?.let { downloadHandler.statusPublisher.startWith(it) } ?: downloadHandler.statusPublisher)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> obtainStatus(status) }, MediaDownloadErrorHandler)
  }

  override fun onDestroy() {
    statusDisposable?.dispose()
    statusDisposable = null
    super.onDestroy()
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // getIntExtra defaults to 0, so intents without CANCEL_KEY never match 2. A null intent yields
    // null, which also fails the match.
    if (intent?.getIntExtra(CANCEL_KEY, 0) == NOTIFICATION_ID) {
      downloadHandler.invalidate()
      stopForeground(true)
      manager().cancel(NOTIFICATION_ID)
      return super.onStartCommand(intent, flags, startId)
    }
    // START_STICKY is returned only when a list of items was delivered and handed to download.
    val items = intent?.getParcelableArrayListExtra<IDownloadItem>(DOWNLOAD_KEY)
    return if (items != null) {
      downloadHandler.download(items)
      Service.START_STICKY
    }
    else {
      // An intent carrying neither key falls through to Service's default return value.
      super.onStartCommand(intent, flags, startId)
    }
  }

  private fun progressNotification(progress: Int, total: Int): Notification {
    val cancel =
            Intent(this,
                    MediaDownloadService::class.java).apply { putExtra(CANCEL_KEY, NOTIFICATION_ID) }
    return NotificationCompat.Builder(this, channelId)
            .apply {
              setSmallIcon(R.drawable.ic_download_white)
              setContentTitle(getString(R.string.title_dialog_share_media))
              // Shows counts such as "3/10", since the bar below is indeterminate and shows no
              // numbers itself.
              setContentText("$progress/$total")
              // Keeps repeated notify calls from progress events silent after the first alert.
              setOnlyAlertOnce(true)
              // The third argument true makes the bar indeterminate, so progress and total are
              // shown only in the text.
              setProgress(total, progress, true)
              priority = NotificationCompat.PRIORITY_HIGH
              addAction(R.drawable.ic_circle_cancel,
                  getString(R.string.common_cancel),
                  PendingIntent.getService(this@MediaDownloadService,
                      NOTIFICATION_ID,
                      cancel,
                      PendingIntent.FLAG_UPDATE_CURRENT))
            }
            .build()
  }

  private fun manager(): NotificationManager =
          getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
