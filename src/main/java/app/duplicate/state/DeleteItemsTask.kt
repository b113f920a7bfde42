/*
 * Deletes the selected duplicates from the media repository in batches, then removes them from the
 * items store.
 */
package app.duplicate.state

import app.data.store.QuoteString
import io.reactivex.functions.Action

class DeleteItemsTask(private val controller: DuplicateInteractor) : Action {

    override fun run() {
        // delete media items
        val itemsId = controller.itemsStore.selectedItems()

        itemsId.chunked(1000).forEach { ids ->
            val selection = ids.joinToString(prefix = "(", postfix = ")", transform = QuoteString)
            // Each statement matches at most 1000 quoted ids in one IN clause.
            controller.mediaRepository.delete("_id IN $selection")
        }

        // The store is changed on the UI executor, only after all repository deletes have
        // returned.
        controller.uiExecutor.post {
            itemsId.chunked(999).forEach { ids ->
                controller.itemsStore.deleteItems(ids)
            }
        }
    }
}
