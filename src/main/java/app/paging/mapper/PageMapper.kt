/*
 * Maps a Page of one item type to a Page of another by transforming each item with the given
 * transformer and copying every other page field unchanged.
 */
package app.paging.mapper

import ru.telvolin.api.entities.Page

internal class PageMapper<From, To>(private val itemTransformer:ItemTransformer<From, To>):ItemTransformer<Page<From>, Page<To>>
{
    override fun transform(from:Page<From>):Page<To>
    {
        return Page(
            from.from,
            from.to,
            from.totalCount,
            from.modifiedCount,
            from.items.map(itemTransformer::transform),
            from.modifyPeriod,
            from.modifiedFrom)
    }
}
