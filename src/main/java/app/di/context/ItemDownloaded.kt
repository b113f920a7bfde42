/*
 * Successful outcome, carrying where the copy landed in public storage.
 */
package app.di.context

import java.io.File

class ItemDownloaded constructor(item: IDownloadItem, val file: File) : ItemDownloadStatus(item)
