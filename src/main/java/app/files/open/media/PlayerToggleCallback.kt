/*
 * Shows the video player's controller when given true and hides it when given false. The
 * PlayerView is found by the content id inside the holder's layout.
 */
package app.files.open.media

import com.google.android.exoplayer2.ui.PlayerView
import ru.telvolin.twomem.R

internal class PlayerToggleCallback(
    private val playerHolder: VideoDelegate.VideoViewHolder
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            playerHolder.containerView.findViewById<PlayerView>(R.id.content).showController()
        } else {
            playerHolder.containerView.findViewById<PlayerView>(R.id.content).hideController()
        }
    }
}
