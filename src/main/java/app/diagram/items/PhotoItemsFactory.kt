/*
 * Uses the photo-count split as the only diagram, with no extra list.
 */
package app.diagram.items

import ru.telvolin.api.entities.response.StorageSpaceResponse

class PhotoItemsFactory : DiagramItemsFactoryBase() {
    override fun buildItems(response: StorageSpaceResponse) = createPhotoItems(response)
}
