/*
 * Deletes the ids through the repository's removeIds, then from its items store.
 */
package app.data.store

import io.reactivex.functions.Action

class RemoveIdsAction(val repository: MediaRepository, val ids: List<String>)
    : Action {
    override fun run() {
        repository.removeIds(ids)
        repository.items.deleteByIds(ids)
    }
}
