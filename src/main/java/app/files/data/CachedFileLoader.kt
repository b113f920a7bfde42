/*
 * Gets a local File for a preview, reusing it when its length matches the size the DAO recorded,
 * else copying a content or file URI or downloading through the data API.
 */
package app.files.data

import android.net.Uri
import ru.telvolin.twomem.features.files.folder.FilePreview
import io.reactivex.Single
import java.io.File
import java.util.concurrent.Callable

class CachedFileLoader(
    val cache: FileRepository,
    private val targetFile: File?,
    private val cacheItem: FilePreview,
    private val uri: Uri
) : Callable<Single<File>> {

    override fun call(): Single<File> {
        // Without a given target, the path is cacheDir/<folderId>_<id>.
        val file = targetFile ?: File(cache.context.cacheDir, "${cacheItem.folderId}_${cacheItem.id}")
        val cachedRow = cache.fileDao.findFile(cacheItem.id)
        // A missing DAO row gives 0, so an existing empty file is then treated as already cached.
        val expectedSize = cachedRow?.size ?: 0L
        return when {
            file.exists() && file.length() == expectedSize ->
                Single.just(file)

            uri.scheme == "content" ||  uri.scheme == "file" -> {
                cache.context.contentResolver.openInputStream(uri)?.use {
                    cache.writeStreamToFile(file, expectedSize, it)
                }
                Single.just(file)
            }

            else -> cache.dataApi
                .downloadFileSync(uri.toString())
                .map(DownloadBodyToFile(this, file, expectedSize))
        }
    }
}
