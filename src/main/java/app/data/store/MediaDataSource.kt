/*
 * Declares a store of local media items that can be read, added, counted, deleted by item id or
 * cleared, and whose ids are also exposed as RxJava streams.
 */
package app.data.store

import app.gallery.model.LocalMediaItem
import io.reactivex.Observable

interface MediaDataSource {
  fun observeIds(): Observable<List<String>>
  fun getItems(): List<LocalMediaItem>
  fun addItems(items: Collection<LocalMediaItem>)
  fun getIds(): List<String>
  fun getHash(id: String): String?
  fun countActiveByLocalIds(deviceId: String, localIds: List<Long>, deviceIdLength: Int): Int
  fun observeIdsWithDevice(deviceId: String, deviceIdLength: Int): Observable<List<String>>
  fun deleteByItemIds(ids: List<String>)
  fun clear()
}
