/*
 * Replaces every stored offline row with the given list. clearAll runs before the insert, and both
 * run inside one runInTransaction call; swapping the two calls would wipe out the new rows.
 */
package app.offline

import io.reactivex.functions.Action
import app.gallery.model.MediaItem2

class ContentSaveAction(private val owner: TransactionMapper, private val items: List<@JvmSuppressWildcards OfflineRow>) : Action {
    override fun run() {
        with(owner) {
            dependencies.transactionRunner.runInTransaction {
                dependencies.mediaDao.clearAll()
                dependencies.mediaDao.insertTrashItems(items)
            }
        }
    }
}
