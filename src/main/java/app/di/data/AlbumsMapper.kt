/*
 * Groups a flat list of media items into phone albums by device album name, then puts an extra
 * all-photos album holding every item in front and returns them keyed by name in that order.
 */
package app.di.data

import app.gallery.model.MediaItem2
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class AlbumsMapper(private val dependencies: AlbumsDependencies) : Function<List<MediaItem2>, Map<String, PhoneAlbum>> {
  override fun apply(items: List<MediaItem2>): Map<String, PhoneAlbum> {
    // Returning early here also keeps items.first() below from throwing on an empty list.
    if (items.isEmpty()) return emptyMap<String, PhoneAlbum>()
    // LinkedHashMap keeps albums in the order their first item appears; items with no album name
    // share the empty-name group.
    val albumMap = LinkedHashMap<String, MutableList<MediaItem2>>().also { map ->
      items.forEach { item: MediaItem2 ->
        map.getOrPut(item.deviceAlbumName ?: "") { mutableListOf() }
          .add(item)
      }
    }
    val phoneAlbums = mutableListOf<PhoneAlbum>().also { mappedList ->
      mappedList.addAll(albumMap.map { entry -> PhoneAlbum(entry.key, entry.key, entry.value, entry.value.first().preview, 0) })
      val firstPageAlbumName = dependencies.resourcesProvider.getString(R.string.album_name_all_photo)
      val firstPageAlbum = PhoneAlbum(firstPageAlbumName, firstPageAlbumName, items, items.first().preview, 0)
      // Index 0 makes the all-photos album the first entry of the returned map.
      mappedList.add(0, firstPageAlbum)
    }
    // associate builds a LinkedHashMap, so the map's iteration order follows this list.
    return phoneAlbums.associate { album -> Pair(album.name, album) }
  }
}
