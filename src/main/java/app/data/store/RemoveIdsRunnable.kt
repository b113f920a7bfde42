package app.data.store

import io.reactivex.functions.Action
import app.content.progress.ItemIdFilter

class RemoveIdsRunnable(
        private val _self: TrashFromGalleryUseCase,
        private val ids: List<String>) : Action {
    
    override fun run() {
        _self.transactionRunner.runInTransaction {
            val syncCounters = _self.syncCounters
            syncCounters.setMediaTotalCount(syncCounters.mediaTotalCount - ids.size)

            _self.albumRepository.removeItems(ids)
            _self.mediaRepository.removeItems(ids)
        }

        val results = _self.albumContentCache.loadAlbumContents()
        if (results.items.removeAll(ItemIdFilter(ids))) {
            results.mergeNewItems(results.currentItems(), true)
        }
    }
    
    
}
