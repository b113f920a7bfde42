/*
 * Shows the size split as the main diagram and the photo-count split as the extra diagram.
 */
package app.diagram.items

import app.diagram.DiagramListItem
import ru.telvolin.api.entities.response.StorageSpaceResponse

class MemoryAndPhotoItemsFactory : DiagramItemsFactoryBase() {
    override fun buildItems(response: StorageSpaceResponse) = createMemoryItems(response)

    override fun createExtraItems(response: StorageSpaceResponse): List<DiagramListItem>? {
        return createPhotoItems(response)
    }
}
