/*
 * Presents one loaded Page as a list covering the whole paged range and fills unloaded positions
 * from placeholderFactory. The size is fixed at construction. Indexed reads shift positions by
 * page.from, while iteration and searches see only the loaded items.
 */
package app.paging

import app.content.progress.ErrorListItem
import app.content.progress.ProgressListItem
import app.ui.decoration.BaseListItem
import ru.telvolin.api.entities.Page
import kotlin.math.max

class PlaceholderPageList<T : BaseListItem>(
    private val page: Page<out T>,
    private val useModifiedCount: Boolean = false,
    private val placeholderFactory: (Int) -> BaseListItem,
) : List<BaseListItem> {

    private val computedSize: Int


    init {
        val currentSize = page.items.size + page.from
        // A page ending in an error or progress item only spans the loaded items
        computedSize = when (page.items.firstOrNull()) {
            is ErrorListItem, is ProgressListItem -> page.items.size + page.from
            else -> {
                if (useModifiedCount) {
                    // The size never falls below the loaded end: from 40 plus 20 items with
                    // modifiedCount 50 gives 60. A null modifiedCount falls back to totalCount.
                    max(page.modifiedCount ?: page.totalCount, currentSize)
                } else {
                    max(page.totalCount, currentSize)
                }
            }
        }
    }

    override val size: Int
        get() = computedSize

    /**
     * With from 40, index 45 reads items[5]. Index 10 or 70 lies outside the loaded items and gets
     * a placeholder built for that index.
     */
    override fun get(index: Int): BaseListItem = page.items.getOrElse(index - page.from) { placeholderFactory(index) }

    /**
     * The bounds are absolute positions, so a range reaching past the loaded items throws from the
     * underlying subList.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<BaseListItem> = page.items.subList(fromIndex - page.from, toIndex - page.from)

    override fun listIterator(): ListIterator<BaseListItem> = page.items.listIterator()

    override fun listIterator(index: Int): ListIterator<BaseListItem> = page.items.listIterator(index)

    override fun contains(element: BaseListItem): Boolean = if (isEmpty()) false else if (element == placeholderFactory) (page.to - page.from) < page.totalCount else page.items.contains(element)

    override fun containsAll(elements: Collection<BaseListItem>): Boolean = page.items.containsAll(elements)

    override fun indexOf(element: BaseListItem): Int = page.items.indexOf(element)

    override fun isEmpty(): Boolean = computedSize == 0

    override fun iterator(): Iterator<BaseListItem> = page.items.iterator()

    override fun lastIndexOf(element: BaseListItem): Int = page.items.lastIndexOf(element)
}
