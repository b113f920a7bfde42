/*
 * Moves media items out of the album held in targetAlbum and into sourceAlbum. It adjusts both
 * albums' counts, previews and modification times in memory, then writes the row changes and both
 * albums in one transaction block.
 */
package app.albums.list

import app.album.data.Album
import app.album.data.AlbumContent
import app.gallery.model.MediaItem
import io.reactivex.functions.Action
import org.joda.time.DateTime

class AlbumItemsMover(
    private val dependencies: AlbumsDependencies,
    private val items: Collection<MediaItem>,
    private val sourceAlbum: Album,
    private val targetAlbum: Album
) : Action {

    override fun run() {
        
        val contents = ArrayList<AlbumContent>(items.size)
        
        // Each new content row links an item to sourceAlbum and gets its own current timestamp.
        items.mapTo(contents) { AlbumContent(sourceAlbum.id, it.itemId, DateTime()) }
        
        // Counts shift by the item count: with 3 items, targetAlbum drops by 3 and sourceAlbum
        // rises by 3.
        targetAlbum.offsetContentCount(-items.size)
        
        // An empty collection leaves sourceAlbum's preview unchanged.
        items.lastOrNull()?.let {
            sourceAlbum.preview = it.preview
        }
        
        val contentIDs = ArrayList<String>(items.size)
        
        items.mapTo(contentIDs) { it.itemId }
        
        sourceAlbum.offsetContentCount(items.size)
        
        // the target album gets the preview of one of its remaining items
        val candidate = dependencies.albumRepository.dao.getContentItem(targetAlbum.id, contentIDs)
        
        // When no candidate row is found, the target preview becomes null.
        targetAlbum.preview = candidate?.preview
        
        targetAlbum.modified = DateTime()
        
        sourceAlbum.modified = DateTime()
        
        // Deleting the target rows, inserting the new rows and saving both albums all run inside a
        // single runInTransaction block.
        dependencies.transactionRunner.runInTransaction {
            
            val albumId = targetAlbum.id
            
            dependencies.albumRepository.dao.deleteContent(albumId, contentIDs)
            
            dependencies.albumRepository.dao.saveContents(contents)
            
            dependencies.albumRepository.addContent(listOf(sourceAlbum, targetAlbum))
        }
    }
}
