/*
 * Uploads the chosen media into the presenter's current album with the given subscribers; a null
 * item list uploads nothing.
 */
package app.media.album.show

import app.gallery.model.MediaItem2

class UploadMediaAction(private val presenter: ShowAlbumViewModel) :
    (ArrayList<MediaItem2>?, ArrayList<String>?) -> Unit {

    override fun invoke(p1: ArrayList<MediaItem2>?, p2: ArrayList<String>?) {
        p1?.let { presenter.uploader.upload(it, album = presenter.album.id, subscribers = p2) }
    }

}
