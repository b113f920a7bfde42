package app.collection.view

import app.album.data.Album
import app.paging.mapper.ItemTransformer
import ru.telvolin.api.entities.response.CollectionsResponse

class CollectionResponseMapper : ItemTransformer<CollectionsResponse, Album> {

    override fun transform(from: CollectionsResponse): Album {
        return Album(
            id = from.id,
            name = from.name,
            insertDate = from.creationDate,
            updateDate = from.creationDate,
            attachDate = null,
            contentCount = from.contentCount,
            albumType = "Collection",
            thumbnailUrl = null,
            thumbnail = null,
            previews = from.previews
        )
    }
}
