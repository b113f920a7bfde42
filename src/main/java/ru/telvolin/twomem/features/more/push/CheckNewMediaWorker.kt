/*
 * Periodically looks for photos, and videos when the video feature is available, added to shared
 * storage since the last check, and posts a notification if any of them are not yet known as
 * active local media. The worker injects its dependencies when it is constructed. Each run reads
 * the last-check time from preferences, asks MediaStore for matching ids, and saves the new check
 * time. It then compares the ids against LocalMediaDao in batches and notifies if any batch has
 * unknown ids. Failures are logged and the run asks WorkManager to retry.
 */
package ru.telvolin.twomem.features.more.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import app.di.providers.ResourcesProvider
import ru.telvolin.twomem.common.utils.asIterable
import ru.telvolin.twomem.common.utils.notify
import app.block.BlockScreenFactory
import app.data.store.LocalMediaDao
import app.provider.cache.SyncManager
import timber.log.Timber
import javax.inject.Inject

class CheckNewMediaWorker(
   context: Context,
   workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

   @Inject
   internal lateinit var preferences: SharedPreferences

   @Inject
   internal lateinit var localMediaDao: LocalMediaDao

   @Inject
   internal lateinit var resources: ResourcesProvider

   @Inject
   internal lateinit var syncManager: SyncManager

   @Inject
   internal lateinit var blockFeatureUseCase: BlockScreenFactory

   /**
    * Injection happens in the constructor so every lateinit field is set before createWork runs;
    * the application object must be App or the cast throws.
    */
   init {
      val workerComponent = (applicationContext as App).workerComponent
      workerComponent.inject(this)
   }

   override fun createWork(): Single<Result> {
      return Single.fromCallable {
         // The check window starts at the saved check time, falls back to the authorisation time,
         // and finally to 0, which matches all media.
         val lastCheckTimestamp = preferences.getLong(
            "newMediaCheckFrom",
            preferences.getLong("authorisedAt", 0L)
         )
         val ids = applicationContext.contentResolver
            .query(
               MediaStore.Files.getContentUri("external"),
               arrayOf(MediaStore.MediaColumns._ID),
               buildSelection(lastCheckTimestamp, blockFeatureUseCase.isVideoAvailable()),
               null,
               null
            )?.use { cursor ->
               cursor.asIterable().map { it.getLong(0) }
            } ?: emptyList()
         // The value is stored in seconds to match DATE_ADDED. It is written before the ids are
         // compared, so the next run starts from now whatever this run finds.
         preferences.edit { putLong("newMediaCheckFrom", System.currentTimeMillis() / 1000L) }
         var needSyncAndNotification = false
         if (ids.isNotEmpty()) {
            // With 2500 ids the chunks hold 999, 999 and 502. `any` stops at the first chunk with
            // a positive difference, so later chunks are not queried.
            needSyncAndNotification = ids.asSequence()
               .chunked(999)
               .map {
                  val deviceId = resources.getDeviceId()
                  // The difference is the number of ids in the chunk that the DAO does not count
                  // as active for this device.
                  it.size - localMediaDao.countActiveByLocalIds(deviceId, it, deviceId.length)
               }.any { count -> count > 0 }
         }
         if (needSyncAndNotification) {
            showNotification()
         }
         Result.success()
      }
         .subscribeOn(Schedulers.io())
         .doOnError { Timber.e(it) }
         .onErrorReturnItem(Result.retry())
   }

   /**
    * With seconds=100 and video available, this returns "date_added>=100 AND (media_type=1 OR
    * media_type=3)". The parentheses keep the OR inside the date condition, because AND binds
    * tighter than OR.
    */
   private fun buildSelection(seconds: Long, isVideoAvailable: Boolean): String {
      val builder = StringBuilder().apply {
         append("${MediaStore.Files.FileColumns.DATE_ADDED}>=$seconds")
         append(" AND ")
         if (isVideoAvailable) append('(')
         append("${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}")
         if (isVideoAvailable) {
            append(" OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}")
            append(')')
         }
      }

      return builder.toString()
   }

   private fun showNotification() {
      val notificationManager = NotificationManagerCompat.from(applicationContext)

      val intent = Intent(applicationContext, AppActivity::class.java)
      // These flags reuse an existing AppActivity at the top of the task instead of stacking a new
      // one.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

      val notification = NotificationCompat.Builder(applicationContext, "local_media_push")
         .setContentText(applicationContext.getString(R.string.msg_new_local_media))
         .setSmallIcon(R.mipmap.ic_launcher)
         .setContentIntent(
            PendingIntent.getActivity(
               applicationContext,
               666,
               intent,
               PendingIntent.FLAG_UPDATE_CURRENT
            )
         )
         .setAutoCancel(true)
         .build()

      notificationManager.notify(1001, notification, 3) {
         resources.getString(R.string.msg_new_local_media)
      }
   }
}
