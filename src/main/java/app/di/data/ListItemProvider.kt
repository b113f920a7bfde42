package app.di.data

/**
 * Returns the selected album's item at a position, or null when no album or item list is set.
 */
internal class ListItemProvider(private val viewModel: MediaAddViewModel, extra: Int, count: Int) : o0.r.e.m(count) {
  override fun a(position: Int): Any? {
    return viewModel.selectedAlbum?.itemList?.get(position)
  }
}
