package app.album.add

import java.util.concurrent.Callable

internal class GalleryEmptyCallable(val owner: AddAlbumPresenter) : Callable<Boolean> {
    override fun call() = owner.galleryItems.size == 0
}
