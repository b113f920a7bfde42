package app.albums.list

import android.app.Activity.RESULT_OK
import android.os.Bundle
import app.album.data.Album
import app.gallery.model.MediaItem
import app.sso.Mode

class AlbumResultHandler(
    val presenter: AlbumListViewModel,
    val albums: List<MediaItem>
) : (Int, Bundle?) -> Unit {

    override fun invoke(resultCode: Int, data: Bundle?) {
        if (resultCode == RESULT_OK) {
            presenter.mode.onNext(Mode.VIEW)
            presenter.onResult(
                presenter.getRequestCode(), resultCode, data, presenter.isForAddContent()
            )
        }
        data?.getParcelable<Album>("Extras key - data")?.let {
            presenter.schedulerExecutor.execute(AlbumSelectionAction(it, this))
        }
    }
}
