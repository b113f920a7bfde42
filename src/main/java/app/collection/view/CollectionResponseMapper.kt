/*
 * Converts a collection response into an Album of type "Collection". The first preview becomes the
 * single preview, the creation date fills both created and modified, and link and expiry stay
 * null.
 */
package app.collection.view

import app.album.data.Album
import app.paging.mapper.ItemTransformer
import ru.telvolin.api.entities.response.CollectionsResponse

class CollectionResponseMapper : ItemTransformer<CollectionsResponse, Album> {

    override fun transform(from: CollectionsResponse): Album {
        return Album(
            id = from.id,
            name = from.name,
            created = from.creationDate,
            modified = from.creationDate,
            preview = from.previews?.firstOrNull(),
            contentCount = from.contentCount,
            type = "Collection",
            link = null,
            expiredAt = null,
            previews = from.previews
        )
    }
}
