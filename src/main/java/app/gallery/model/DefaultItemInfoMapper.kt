package app.gallery.model

object DefaultItemInfoMapper : (MediaItem) -> SelectionInfo {
    override fun invoke(it: MediaItem): SelectionInfo =
        SelectionInfo()

}
