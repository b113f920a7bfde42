package app.files.selection

import ru.telvolin.api.entities.requests.TrashRequest

/**
 * Action passing the given items to removeItems
 */
internal class RemoveItemsAction(
    private val host: BaseViewModel,
    private val items: List<TrashRequest>
) :
    () -> Unit {

    /**
     * Runs removeItems for the held items.
     */
    override
    fun invoke() {
        // The items are fixed at construction, so every run passes the same list.
        removeItems(host, items)
    }
}
