/*
 * Builds the occupied/free slice lists that a diagram shows from the quota in a storage response.
 * Subclasses choose which helper feeds the main diagram through buildItems, and may supply a
 * second list through createExtraItems.
 */
package app.diagram.items

import app.diagram.DiagramListItem
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R
import kotlin.math.max

abstract class DiagramItemsFactoryBase {

    abstract fun buildItems(response: StorageSpaceResponse): List<DiagramListItem>


    /**
     * @return items for the extra diagram
     */
    protected open fun createExtraItems(response: StorageSpaceResponse): List<DiagramListItem>? = null


    protected fun createMemoryItems(response: StorageSpaceResponse): List<DiagramListItem> {
        // A missing size detail gives zero for both values, so the diagram still gets two zero
        // slices rather than none.
        val total = response.getSizeDetail()?.total ?: 0L
        val used = response.getSizeDetail()?.used ?: 0L
        // Free is clamped at zero. For example, total 100 and used 120 give free 0, not -20.
        val free = max(total - used, 0L)
        return listOf(
                DiagramListItem(R.string.memory_occupied, used, colorAttrResId = R.attr.colorDiagramFilled),
                DiagramListItem(R.string.memory_free_space, free, colorAttrResId = R.attr.colorDiagramFree)
        )
    }


    protected fun createPhotoItems(response: StorageSpaceResponse): List<DiagramListItem> {
        // Unlike the memory helper, a missing photo detail gives an empty list. Free is clamped
        // the same way.
        return response.getPhotoCountDetail()?.let {
            val free = max(it.total - it.used, 0L)
            listOf(
                    DiagramListItem(R.string.photo_occupied, it.used, colorAttrResId = R.attr.colorDiagramFilled, format = R.string.photo_unit),
                    DiagramListItem(R.string.photo_free_space, free, colorAttrResId = R.attr.colorDiagramFree, format = R.string.photo_unit))
        } ?: listOf()
    }

}
