/*
 * Maps album responses into Album entities, sizing both the single preview and each listed preview
 * to one grid column and flattening the optional link access into link and expiry fields, both
 * null when access is absent.
 */
package app.album.data

import android.net.Uri
import app.di.providers.ResourcesProvider
import app.paging.mapper.ItemTransformer
import ru.telvolin.api.entities.response.AlbumResponse
import ru.telvolin.twomem.R

class AlbumMapper(resourcesProvider: ResourcesProvider) : ItemTransformer<AlbumResponse, Album> {

    /**
     * Integer division of screen width by span count, e.g. 1080 / 3 = 360; computed once at
     * construction, so later size changes are not seen.
     */
    val columnWidth = resourcesProvider.screenWidth() / resourcesProvider.getInteger(R.integer.gallery_span_count)

    // Preview uris are requested with the "width" parameter set to the column width; empty entries are dropped
    override fun transform(from: AlbumResponse): Album = Album(
        from.id,
        from.name,
        from.created,
        from.modified,
        from.preview?.let { it.buildUpon().appendQueryParameter("width", columnWidth.toString()).build() },
        from.contentCount,
        from.type,
        from.previews?.mapNotNull { it?.let { it.buildUpon().appendQueryParameter("width", columnWidth.toString()).build() } },
        from.linkAccess?.link,
        from.linkAccess?.expiredAt
    )
}
