/*
 * Stops playback through the host's view model, which must be a ShowMediaFileViewModel.
 */
package app.files.open.media

class StopPlaybackAction(
    private val owner: ShowMediaFileFragment
) : () -> Unit {
    override fun invoke() {
        (owner.host.getViewModel() as ShowMediaFileViewModel).stopPlayback()
    }
}
