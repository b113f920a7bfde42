package app.data.store

import app.gallery.model.LocalMediaItem
import t0.a.t

interface MediaDataSource {
  fun observeIds(): t<List<String>>
  fun getItems(): List<LocalMediaItem>
  fun addItems(items: Collection<LocalMediaItem>)
  fun getIds(): List<String>
  fun setIds(items: List<String>)
  fun loadPage(nextPageUrl: String, limit: Int): t<List<String>>
  fun getItemTitle(url: String): String
  fun deleteItems(key: String, ids: List<Long>, count: Int): Int
  fun clear()
}
