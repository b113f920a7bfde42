/*
 * Reacts to each remote item returned for an upload. It resets the repository gate, then hands a
 * follow-up task to a task runner: items with no folder are registered as media, and items in a
 * folder are saved as file records.
 */
package app.upload

import api.entities.remote.RemoteItem
import app.files.data.FileRecordSaveAction
import io.reactivex.functions.Consumer

internal class OperationSubscriber(
        val parent: UploadRepository,
        val item: UploadOperation) : Consumer<RemoteItem> {

    @Throws(Exception::class)
    override fun accept(remoteItem: RemoteItem) {
        parent.gate.reset()
        // A blank folder id counts as no folder.
        if (item.getFolderIdOrNull() == null) {
            parent.taskRunner.run(RegisterItemAction(this, remoteItem))
        } else {
            val store = parent.store
            store.taskRunner.run(FileRecordSaveAction(store, item, remoteItem.id))
        }
    }
}
