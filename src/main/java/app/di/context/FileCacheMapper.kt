/*
 * Maps the cached copy of a FilePreview to its copy in public storage through copyToStorage, which
 * throws on an escaping name.
 */
package app.di.context

import ru.telvolin.twomem.features.files.folder.FilePreview
import io.reactivex.functions.Function
import java.io.File

class FileCacheMapper(
    private val storage: DownloadToDeviceUseCase,
    private val file: FilePreview
) : Function<File, ItemDownloaded> {

    override fun apply(cachedFile: File): ItemDownloaded {
        return DownloadToDeviceUseCase.copyToStorage(storage, file, cachedFile)
    }
}
