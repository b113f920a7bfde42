/*
 * Final status of a run, with failed items and whether non-media files were included.
 */
package app.di.context

class DownloadCompleted(progress: Int, total: Int, val failedItems: ArrayList<IDownloadItem>, val hasFiles: Boolean) : DownloadStatus(progress, total)
