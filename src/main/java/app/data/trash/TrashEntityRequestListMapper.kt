/*
 * Turns cached trash rows into API requests, keeping each row's id and removed object type in list
 * order.
 */
package app.data.trash

import io.reactivex.functions.Function
import ru.telvolin.api.entities.requests.TrashRequest

object TrashEntityRequestListMapper : Function<List<TrashEntity>, List<TrashRequest>> {
    override fun apply(items: List<TrashEntity>): List<TrashRequest> = items.map { item ->
            TrashRequest(
                item.id,
                item.removedObjectType
            )
        }
}
