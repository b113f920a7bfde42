package ru.telvolin.twomem.features.upload

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.reactivex.disposables.Disposable
import ru.telvolin.twomem.app.App

/**
 * Служба на время загрузки: запускает очередь загрузки и останавливается, когда очередь завершена.
 */
class UploadService : Service() {

    private var disposable: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated start commands while running neither restart the uploader nor add another
        // subscription.
        if (disposable == null) {
            val uploader = (application as App).appComponent.getUploader()
            uploader.start()
            // The service stops on the first finished upload info or on any error.
            disposable = uploader.uploadInfo()
                .filter { it.isFinished }
                .firstElement()
                .subscribe({ stopSelf() }, { stopSelf() })
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
