package app.diagram.items

import app.diagram.DiagramListItem
import ru.telvolin.api.entities.response.ItemKey
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R

class StorageItemsFactory : DiagramItemsFactoryBase() {
    override fun buildItems(response: StorageSpaceResponse) = createMemoryItems(response)

    override fun createExtraItems(response: StorageSpaceResponse): List<DiagramListItem>? {
        return response.storageItems.map {
            when (it.name) {
                ItemKey.contacts -> DiagramListItem(R.string.diagram_contacts_title, it.value, R.color.n17)
                ItemKey.gallery -> DiagramListItem(R.string.diagram_gallery_title, it.value, R.color.n14)
                ItemKey.files -> DiagramListItem(R.string.diagram_files_title, it.value, R.color.n15)
            }
        }
    }
}
