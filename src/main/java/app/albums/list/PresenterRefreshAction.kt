/*
 * Asks the list view model to refresh its items each time it is invoked.
 */
package app.albums.list

internal class PresenterRefreshAction(private val presenter: AlbumListViewModel) : () -> Unit {

    override fun invoke() {
        presenter.refreshItems()
    }
}
