/*
 * Wraps the fragment as a no-argument callback that calls its view model's exit.
 */
package app.media.album.show

import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment

class OnCloseAction(private val fragment: ShowAlbumFragment) : () -> Unit {

    override fun invoke() = fragment.viewModel.exit()

}
