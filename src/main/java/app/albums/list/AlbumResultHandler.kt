/*
 * Handles a screen result. On RESULT_OK it switches the view model to Mode.VIEW and then forwards
 * the result with the add-content flag.
 */
package app.albums.list

import android.app.Activity.RESULT_OK
import android.os.Bundle
import app.album.data.Album
import app.sso.Mode

class AlbumResultHandler(
    val presenter: AlbumsViewModel,
    val screenNames: List<String?>?
) : (Int, Bundle?) -> Unit {

    override fun invoke(resultCode: Int, data: Bundle?) {
        if (resultCode == RESULT_OK) {
            presenter.mode.onNext(Mode.VIEW)
            presenter.onResult(resultCode, data, presenter.isForAddContent())
        }
        // Regardless of the result code, an album in the bundle schedules AlbumSelectionAction on
        // the executor; a null bundle or a missing album schedules nothing.
        data?.getParcelable<Album>("Extras key - data")?.let {
            presenter.schedulerExecutor.execute(Runnable(AlbumSelectionAction(it, this)))
        }
    }
}
