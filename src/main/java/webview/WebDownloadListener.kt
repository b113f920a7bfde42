package webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import app.core.Logger
import ru.telvolin.twomem.features.web.WebFragment

/** Файл, который страница отдаёт для скачивания, открывает приложение устройства для этого адреса. */
class WebDownloadListener(private val fragment: WebFragment) : DownloadListener {

    /**
     * Only opens the address in another app; the user agent, content disposition, type and length
     * are not passed on.
     */
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // With no app for the address, nothing opens and the only trace is the log entry.
            Logger.e(e)
        }
    }
}
