/*
 * Calling this function object runs refreshItems on the given fragment's view model.
 */
package app.tracks.list

import ru.telvolin.twomem.common.presentation.view.TrackContentFragment

class ReloadTrackAction(
    private val fragment: TrackContentFragment<*>
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshItems()
    }
}
