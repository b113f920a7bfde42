/*
 * Runnable that starts UploadService with the given UploadInfo under a fixed extra key, using the
 * worker's application context.
 */
package app.autoload

import android.content.Intent
import android.os.Build
import app.upload.UploadInfo
import ru.telvolin.twomem.features.more.autoload.AutoLoadWorker
import ru.telvolin.twomem.features.upload.UploadService

internal class UploadServiceStarter(private val worker: AutoLoadWorker, private val payload: UploadInfo) :
    Runnable {
    override fun run() {
        try {
            val context = worker.applicationContext
            val intent = Intent(context, UploadService::class.java).putExtra("Extras key - data", payload)
            // From API 26 (O) a foreground-service start is used; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent)
            else context.startService(intent)
        } catch (e: IllegalStateException) {
            // Both exceptions are only logged, so run() returns normally and the upload is not
            // retried here.
            timber.log.Timber.e(e)
        } catch (i: SecurityException) {
            timber.log.Timber.e(i)
        }
    }
}
