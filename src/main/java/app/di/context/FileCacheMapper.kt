package app.di.context

import app.di.factories.BaseListItem
import io.reactivex.functions.Function
import java.io.File

class FileCacheMapper(
    private val storage: DownloadToDeviceUseCase,
    private val file: BaseListItem
) : Function<File, ItemDownloaded> {

    override fun apply(cachedFile: File): ItemDownloaded {
        return DownloadToDeviceUseCase.copyToStorage(storage, file, cachedFile)
    }
}
