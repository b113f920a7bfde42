/*
 * Callback that asks the source's view model to load albums again.
 */
package app.di.data

class ReloadAlbumsAction(private val owner: ReloadSource) : () -> Unit {

    override fun invoke() {
        owner.viewModel.callLoadAlbums()
    }
}
