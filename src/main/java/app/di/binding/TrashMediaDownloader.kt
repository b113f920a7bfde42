/*
 * Downloads trash list items by looking up their media items by itemId in the media item
 * repository and handing the result to the download handler.
 */
package app.di.binding

import app.bucket.trash.TrashListItem
import app.data.store.MediaRepository
import app.di.context.DownloadHandler
import app.di.context.MediaDownloader

class TrashMediaDownloader(
	private val mediaDownloader: DownloadHandler,
	private val mediaRepository: MediaRepository
) : MediaDownloader {
	
	override fun download(items: List<TrashListItem>) {
		mediaDownloader.download(mediaRepository.mediaItemRepository.getItemsByIdsNow(items.map { it.itemId }))
	}
}
