/*
 * Streams the body of an asynchronous OkHttp response into a file under saveDir and reports
 * progress, completion or failure to the listener. The file is named after the url's last path
 * segment. Its canonical path must lie inside saveDir before anything is written. Both streams are
 * closed in finally, whatever the outcome.
 */
package app.pdf

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DownloadCallback(
    private val listener: DownloadUtil.OnDownloadListener,
    private val url: String,
    private val saveDir: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        listener.onFailure()
    }

    private fun requireInsideSaveDir(file: File) {
        val basePath = File(saveDir, "").canonicalPath
        // Ending the prefix with a separator stops a sibling directory such as dl2 from matching a
        // base directory named dl.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!file.canonicalPath.startsWith(prefix)) {
            throw IOException("Target file is outside of the download directory")
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val buf = ByteArray(2048)
        var len: Int
        var fos: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            // The stream is taken before the status check so that finally also closes the body of
            // a failed response.
            inputStream = response.body()?.byteStream()
            if (!response.isSuccessful) {
                listener.onFailure()
                return
            }
            val total = response.body()?.contentLength() ?: 0L

            var sum = 0L
            // The leading slash is kept: .../docs/a.pdf gives /a.pdf, which File resolves under
            // saveDir. A url with no slash makes substring(-1) throw, which ends in onFailure.
            val substring = url.substring(url.lastIndexOf("/"))
            val file = File(saveDir, substring)
            requireInsideSaveDir(file)

            fos = FileOutputStream(file)
            if (inputStream != null) {
                while (inputStream.read(buf).also { len = it } != -1) {
                    fos.write(buf, 0, len)
                    sum += len.toLong()
                    // With total 4096, the first 2048-byte read gives 50.
                    val progress = (sum * 1.0f / total * 100).toInt()
                    listener.onProgress(progress)
                }
                fos.flush()
                listener.onComplete(file)
            } else {
                listener.onFailure()
            }
        } catch (e: Exception) {
            listener.onFailure()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Timber.d(e)
            }

            try {
                fos?.close()
            } catch (e: IOException) {
                Timber.d(e)
            }
        }
    }
}
