package app.diagram.items

import app.di.providers.StorageInfo
import ru.telvolin.api.entities.response.StorageSpaceResponse

class DiagramItemsFactory(private val deviceSpaceProvider: StorageInfo) {

    /**
     * Фабрика элементов диаграммы облака по лимитам тарифа из ответа:
     * по объёму, по числу фото или по тому и другому.
     */
    fun create(response: StorageSpaceResponse): DiagramItemsFactoryBase = when {
        // Checked first, so a response with neither detail gets StorageItemsFactory, whose memory
        // items then show zero.
        response.getPhotoCountDetail() == null -> StorageItemsFactory()
        response.getSizeDetail() == null -> PhotoItemsFactory()
        else -> MemoryAndPhotoItemsFactory()
    }

    companion object
}
