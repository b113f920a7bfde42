package app.album.add

import app.gallery.model.MediaItem
import app.ui.base.ViewMode

internal class ItemsLoadedHandler(val owner: AddAlbumPresenter, val albumName: String, val source: ViewMode) :
    (ArrayList<MediaItem>?, ArrayList<String>?) -> Unit {
    override fun invoke(items: ArrayList<MediaItem>?, paths: ArrayList<String>?) {
        val prepareMediaItem = items
        if (prepareMediaItem != null) {
            owner.saveAlbum(
                owner.createAlbumUseCase.createAlbum(
                    albumName,
                    emptyList()
                ), albumName, prepareMediaItem
            )
        } else {
            owner.resultsRelay.onNext(source)
        }
    }
}
