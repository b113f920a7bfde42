/*
 * Turns the chosen gallery items into FileDto records and hands them to the view model's uploader.
 */
package app.di.services

import app.files.data.FileDto
import app.gallery.model.MediaItem2
import ru.telvolin.twomem.features.media.item.gallery.GalleryViewModel

class UploadMediaAction(private val presenter: GalleryViewModel) : ((ArrayList<MediaItem2>?, ArrayList<String>?) -> Unit) {
    override fun invoke(list: ArrayList<MediaItem2>?, folder: ArrayList<String>?) {
        // A null list uploads nothing, while an empty list still calls uploadFiles with an empty
        // list.
        list?.let {
            presenter.uploader.uploadFiles(it.map { item ->
                FileDto(item.download, "", item.name, if (item.isVideo()) "video" else "image", item.size)
            })
        }
    }
}
