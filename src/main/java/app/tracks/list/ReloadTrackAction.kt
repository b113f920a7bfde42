package app.tracks.list

import app.ui.base.TrackContentViewModel
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment

class ReloadTrackAction(
    private val fragment: TrackContentFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.viewModel as TrackContentViewModel).refreshItems()
    }
}
