/*
 * Applies a trash response to local data. It lowers the total media counter by the number of
 * responses and removes every content id from albums. It then splits the entries by status: those
 * marked inTrash go through the media repository's removeItems, and all others are deleted by id
 * from its item repository.
 */
package app.data.store

import app.storage.response.TrashResponse
import ru.telvolin.twomem.features.media.album.data.AlbumContentRepository

class SplitByTrashLambda(
        private val ownerSession: TrashFromGalleryUseCase.Session,
        private val medias: List<TrashResponse>)
    : () -> Unit {
    override fun invoke() {

        val syncCounters = ownerSession.useCase.syncCounters
        syncCounters.setMediaTotalCount(syncCounters.mediaTotalCount - medias.size)

        val albumRepository: AlbumContentRepository = ownerSession.useCase.albumRepository
        albumRepository.removeItems(medias.map { it.contentId })

        val competeMediaRepository = ownerSession.useCase.mediaRepository
        // groupBy only creates keys that actually occur, so each group is checked for null before
        // it is used.
        val trashedItems = medias.groupBy { it.contentStatus == "inTrash" }
        if (trashedItems[true] != null) {
            competeMediaRepository.removeItems(trashedItems[true]!!.map { it.contentId })
        }
        if (trashedItems[false] != null) {
            competeMediaRepository.itemRepository.deleteByIds(trashedItems[false]!!.map { it.contentId })
        }
    }
}
