/*
 * Outcome of an item whose download ended in a non-authorization error.
 */
package app.di.context

class ItemDownloadFailed constructor(item: IDownloadItem) : ItemDownloadStatus(item)
