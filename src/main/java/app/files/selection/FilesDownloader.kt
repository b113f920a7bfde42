package app.files.selection

import app.di.context.DownloadHandler
import app.di.context.IMediaDownloader
import ru.telvolin.twomem.features.files.folder.FilePreview

/** Скачивание выбранных файлов на устройство общим загрузчиком приложения. */
class FilesDownloader(private val handler: DownloadHandler) : IMediaDownloader<FilePreview> {
    /**
     * Passes the whole selection to the shared handler in one call, with no filtering here.
     */
    override fun downloadItems(items: List<FilePreview>) = handler.download(items)
}
