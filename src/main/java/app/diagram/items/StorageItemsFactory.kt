/*
 * Uses the size split as the main diagram and adds one extra slice per storage item in the
 * response.
 */
package app.diagram.items

import app.diagram.DiagramListItem
import app.storage.response.ContentSource
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R

class StorageItemsFactory : DiagramItemsFactoryBase() {
    override fun buildItems(response: StorageSpaceResponse) = createMemoryItems(response)

    override fun createExtraItems(response: StorageSpaceResponse): List<DiagramListItem>? {
        return response.storageItems.map {
            // The when has no else branch, so it must cover every ContentSource value. Each value
            // gets its own title and colour, passed positionally.
            when (it.name) {
                ContentSource.contacts -> DiagramListItem(R.string.diagram_contacts_title, it.value, R.color.n17)
                ContentSource.gallery -> DiagramListItem(R.string.diagram_gallery_title, it.value, R.color.n14)
                ContentSource.files -> DiagramListItem(R.string.diagram_files_title, it.value, R.color.n15)
            }
        }
    }
}
