package app.di.data

import app.gallery.model.MediaItem
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

internal class AlbumsMapper(private val dependencies: AlbumsDependencies) : Function<List<MediaItem>, Any> {
  override fun apply(items: List<MediaItem>): Any {
    if (items.isEmpty()) return emptyMap<String, PhoneAlbum>()
    val albumMap = LinkedHashMap<String, MutableList<MediaItem>>().also { map ->
      items.forEach { item: MediaItem ->
        map.getOrPut(item.deviceAlbumName ?: "") { mutableListOf() }
          .add(item)
      }
    }
    val phoneAlbums = mutableListOf<PhoneAlbum>().also { mappedList ->
      mappedList.addAll(albumMap.map { entry -> PhoneAlbum(entry.key, entry.key, entry.value, entry.value.first().preview, 0) })
      val firstPageAlbumName = dependencies.resourcesProvider.getString(R.string.album_name_all_photo)
      val firstPageAlbum = PhoneAlbum(firstPageAlbumName, firstPageAlbumName, items, items.first().preview, 0)
      mappedList.add(0, firstPageAlbum)
    }
    return phoneAlbums.associate { album -> Pair(album.name, album) }
  }
}
