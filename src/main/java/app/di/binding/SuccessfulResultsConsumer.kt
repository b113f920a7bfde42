/*
 * Updates the albums that hold successfully processed content and raises the media total, running
 * all of it inside one transaction runner block.
 */
package app.di.binding

import app.album.data.Album
import app.album.data.AlbumIdsLoadFunction
import app.album.data.loadInChunks
import app.storage.response.TrashResponse
import io.reactivex.functions.Consumer
import org.joda.time.DateTime

class SuccessfulResultsConsumer(private val dependencies: TrashItemsDependencies) :
	Consumer<List<TrashResponse>> {
	
	override fun accept(source: List<TrashResponse>) {
		val forDelete = source.filter { it.resultType == "success" }.map { it.contentId }
		dependencies.transactionRunner.runInTransaction {
			val albums = ArrayList<Album>()
			// Albums are loaded for the ids in chunks of 999.
			forDelete
				.loadInChunks(999, AlbumIdsLoadFunction(dependencies.albumRepository))
				.associateWith { dependencies.albumRepository.itemsSource.getItemsOfAlbum(it.id, forDelete) }
				.forEach {
					// Rebuilt for each album so one album's removals never affect the next.
					val ids = forDelete.toMutableSet()
					// Keeps items not in forDelete: with forDelete a,b and album items a,c,d it
					// keeps c,d, takes c's preview and offsets the count by 2.
					val items = it.value.filter { !ids.remove(it.itemId) }
					if (items.isNotEmpty()) {
						it.key.preview = items.first().preview
						it.key.modified = DateTime.now()
						it.key.offsetContentCount(items.size)
					}
					// Added even when unchanged.
					albums.add(it.key)
				}
			dependencies.albumRepository.saveAlbums(albums)
			
			with(dependencies.mediaCountProvider) {
				mediaTotalCount += dependencies.mediaRepository.mediaItemRepository.countIdsIn(
					forDelete
				)
			}
			with (dependencies.mediaRepository.mediaItemRepository) {
				countIdsIn(forDelete)
			}
			with (dependencies.mediaRepository.fileDataSource) {
				countFilesUploadedSince(forDelete, DateTime.now())
			}
		}
	}
}
