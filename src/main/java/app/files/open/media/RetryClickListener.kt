package app.files.open.media

import android.view.View
import app.di.providers.gone
import app.di.providers.show
import app.di.providers.visible
import kotlinx.android.synthetic.main.list_item_video.view.*

class RetryClickListener(
    private val viewHolder: VideoDelegate.VideoViewHolder,
    private val isVideo: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(viewHolder.containerView) {
            error.gone()
            content.show()
            audio.visible(!isVideo)
        }
        val player = viewHolder.player
        player.F()
        // заново подготовить источник, если была ошибка или плеер простаивает
        if (player.E != null && (player.k() != null || player.j() == 1)) {
            player.a(player.E, false, false)
        }
    }
}
