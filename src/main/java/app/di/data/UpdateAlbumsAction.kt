/*
 * Callback that asks the source's view model to load storage space.
 */
package app.di.data

class UpdateAlbumsAction(private val owner: ClearSource) : () -> Unit {

    override fun invoke() {
        owner.viewModel.callLoadSpaceStorage()
    }

}
