/*
 * Builds a GET request for the url and enqueues it, so DownloadCallback receives the response and
 * writes it into saveDir.
 */
package app.pdf

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class DownloadUtil {
    private val okHttpClient = OkHttpClient()

    fun download(url: String, saveDir: String, listener: OnDownloadListener) {
        val request = Request.Builder()
            .url(url)
            .build()
        val call = okHttpClient.newCall(request)
        call.enqueue(DownloadCallback(listener, url, saveDir))
    }

    interface OnDownloadListener {
        fun onComplete(file: File)

        fun onFailure()

        fun onProgress(progress: Int)
    }

    companion object {
        /**
         * A single shared instance sends every download through one client.
         */
        val instance = DownloadUtil()
    }
}
