/*
 * Ignores the boolean and returns the presenter's filter visibility observable for each value.
 */
package app.media.album.show

import io.reactivex.functions.Function

class ToUpdatedFlowMapper(private val presenter: ShowAlbumViewModel) : Function<Boolean, Any> {

    override fun apply(it: Boolean) = presenter.filterVisibilityObservable

}
