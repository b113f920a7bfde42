package app.di.context

/**
 * progress counts only successful items; failures are not included.
 */
class DownloadProgressEvent(progress: Int, total: Int, item: IDownloadItem) : DownloadStatus(progress, total)
