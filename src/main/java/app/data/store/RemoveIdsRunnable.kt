/*
 * An Action that, inside one transaction of the use case's transaction runner, lowers the total
 * media count by the number of ids and deletes those ids from the media repository.
 */
package app.data.store

import io.reactivex.functions.Action
import app.content.progress.ItemIdFilter

class RemoveIdsRunnable(
        private val _self: TrashFromGalleryUseCase,
        private val ids: List<String>) : Action {
    
    override fun run() {
        _self.transactionRunner.runInTransaction {
            val syncCounters = _self.syncCounters
            syncCounters.mediaTotalCount = syncCounters.mediaTotalCount - ids.size

            _self.mediaRepository.deleteItems(ids)
        }
    }
    
    
}
