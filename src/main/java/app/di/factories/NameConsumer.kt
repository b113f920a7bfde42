/*
 * Stores a loaded root folder id into the tracker held by SyncCompletableMapper.
 */
package app.di.factories

import io.reactivex.functions.Consumer

class NameConsumer(private val owner: SyncCompletableMapper) : Consumer<String> {
    override fun accept(rootFolderId: String) {
        owner.source.setFolderId(rootFolderId)
    }
}
