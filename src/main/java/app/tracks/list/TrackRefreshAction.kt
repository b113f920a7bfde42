/*
 * Each call to this function object runs refresh on the given PagingSource.
 */
package app.tracks.list

import app.paging.PagingSource

class TrackRefreshAction(
    private val presenter: PagingSource<*>
) : () -> Unit {
    override fun invoke() {
        presenter.refresh()
    }
}
