package app.di.services

import app.gallery.model.MediaItem2

class UploadMediaAction(private val presenter: ListPresenter) : ((list: ArrayList<MediaItem2>?, folder: ArrayList<String>?) -> Unit) {
    override fun invoke(list: ArrayList<MediaItem2>?, folder: ArrayList<String>?) {
        list?.let {
            presenter.uploader.uploadMedia(mediaItems = it, folders = folder)
        }
    }
}
