/*
 * Handles a tap on the retry button: it hides the error panel, shows the player view again, shows
 * the audio view only for non-video items, and then retries the player.
 */
package app.files.open.media

import android.view.View
import ru.telvolin.twomem.common.extensions.gone
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import kotlinx.android.synthetic.main.list_item_video.view.*

class RetryClickListener(
    private val viewHolder: VideoDelegate.VideoViewHolder,
    private val isVideo: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(viewHolder.containerView) {
            error.gone()
            content.show()
            // Uses the same rule as onBindViewHolder, where the audio view is visible only for
            // non-video items.
            audio.setVisible(!isVideo)
        }
        val player = viewHolder.player
        // заново подготовить источник, если была ошибка или плеер простаивает
        player.retry()
    }
}
