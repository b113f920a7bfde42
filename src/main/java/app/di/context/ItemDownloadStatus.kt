/*
 * Per-item outcome that DownloadHandler counts as either done or failed.
 */
package app.di.context

sealed class ItemDownloadStatus constructor(val item: IDownloadItem)
