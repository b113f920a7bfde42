package app.files.selection

import ru.telvolin.api.entities.requests.TrashRequest

/**
 * Filter action for trashed items in [TrashConsumer]
 */
internal class TrashedItemsFilter(private val owner: TrashConsumer<*>, private val ids: List<String>) :
    () -> Unit {

    /**
     * Picks the requests whose contentId is in the ids list
     * and passes them to removeItems
     */
    override
    fun invoke() {
        val itemsToRemove = mutableListOf<TrashRequest>()
        for (item in owner.items) {
            // Keeps the request order; ids with no matching request are dropped, and no match
            // passes an empty list.
            if (ids.contains(item.contentId)) {
                itemsToRemove.add(item)
            }
        }
        removeItems(owner.host, itemsToRemove)
    }
}
