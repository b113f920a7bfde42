/*
 * Maps a downloaded response body into the target file through the loader's repository, closing
 * the stream afterward, and returns that file.
 */
package app.files.data

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import java.io.File

class DownloadBodyToFile(
    private val loader: CachedFileLoader,
    private val targetFile: File,
    private val length: Long
) : Function<ResponseBody, File> {
    override fun apply(body: ResponseBody): File {
        body.byteStream().use {
            loader.cache.writeStreamToFile(targetFile, length, it)
        }
        return targetFile
    }
}
