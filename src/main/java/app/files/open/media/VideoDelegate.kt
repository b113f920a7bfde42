/*
 * Shows media items that are videos or selectable in a player view, using a player that the pager
 * host returns for each bound item. Creating a holder sets one shared click listener on the root,
 * its direct children and the video surface. Binding attaches the player, resets the error view,
 * registers an error listener and picks the controller behaviour for video versus non-video. The
 * holder's controlListener is registered with navAnimator on attach and removed on detach.
 * Recycling drops the error listener, notifies the host and clears the player.
 */
package app.files.open.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.MediaItem
import app.media.show.MediaPagerHost
import app.media.show.ShowHideAnimator
import app.ui.decoration.BaseListItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.list_item_video.view.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.gone
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import timber.log.Timber

class VideoDelegate(
    val navAnimator: ShowHideAnimator,
    val mediaHolder: MediaPagerHost<MediaItem>
) : AbsListItemAdapterDelegate<MediaItem, BaseListItem, VideoDelegate.VideoViewHolder>() {

    override fun isForViewType(item: BaseListItem, items: List<BaseListItem>, position: Int): Boolean {
        // Selectable items that are not videos also come here; bind then treats them as non-video
        // and shows the audio view.
        return (item is MediaItem) && (item.isVideo() || item.isSelectable())
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            // Once removed, navAnimator visibility changes stop reaching a holder that is off
            // screen.
            navAnimator.visibilityListeners.remove(holder.controlListener)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            // This must run before the player is cleared, because holder.player casts
            // content.player and would throw once it is null.
            holder.player.removeListener(holder.errorListener)
            mediaHolder.onItemChanged(holder.adapterPosition)

            holder.containerView.content.player = null
        }
    }

    override fun onBindViewHolder(item: MediaItem, holder: VideoViewHolder, payloads: List<Any>) {
        with(holder.containerView) {
            // Set first, because holder.player below reads the player back from this view.
            content.player = mediaHolder.bind(item)

            // вернуть плеер в конфигурацию после ошибки вопроизведения
            content.show()
            error.gone()

            // зарегистрировать слушатель ошибок
            holder.player.addListener(holder.errorListener)

            // если ошибка всё таки была (зарегистрировать слушателя уже поздно),
            // то обработать её явно
            val playbackException = holder.player.playbackError
            // A non-null playbackError means the failure happened before the listener was
            // registered, so it is passed on by hand.
            if (playbackException != null) {
                holder.errorListener.onPlayerError(playbackException)
            }
        }

        // если тип предпросмотра изменился, заменить слушаетель видимости
        val isVideo = item.isVideo()
        // controlHideable starts true, so the first video bind skips this block, while the first
        // non-video bind switches to the no-op callback and a shown controller.
        if (holder.controlHideable != isVideo) {
            holder.controlHideable = isVideo
            holder.controlListener = if (isVideo) PlayerToggleCallback(holder) else NoOpBooleanCallback
            with(holder.containerView) {
                // 5000 ms auto-hides the video controller; 0 keeps the controller of a non-video
                // item visible.
                content.setControllerShowTimeoutMs(if (isVideo) 5000 else 0)
                if (!isVideo) {
                    content.showController()
                }
            }
        }

        holder.containerView.errorMessage.setText(if (isVideo) R.string.error_show_video else R.string.error_show_audio)
        holder.containerView.audio.setVisible(!isVideo)

        // A new listener is created on each bind so it captures this item's isVideo.
        holder.containerView.retry.setOnClickListener(RetryClickListener(holder, isVideo))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            val listener = holder.controlListener
            // The listener is called with the current isShowed only when add reports a change, so
            // attaching updates the controller at once.
            if (navAnimator.visibilityListeners.add(listener)) {
                listener(navAnimator.isShowed)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_video, parent, false) as ViewGroup
        val clickListener = ControlsClickListener(this)
        view.setOnClickListener(clickListener)
        for (child in view.children) {
            child.setOnClickListener(clickListener)
        }
        // The surface may be null, so it is skipped then.
        view.content.videoSurfaceView?.setOnClickListener(clickListener)
        return VideoViewHolder(view)
    }

    class VideoViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Starts true to match the default PlayerToggleCallback below.
         */
        var controlHideable: Boolean = true
        var controlListener: (Boolean) -> Unit = PlayerToggleCallback(this)

        /**
         * On failure, the player view and audio view are replaced by the error view.
         */
        var errorListener: Player.EventListener = object : Player.EventListener {
            override fun onPlayerError(playerError: ExoPlaybackException) {
                Timber.e(playerError)
                containerView.content.gone()
                containerView.error.show()
                containerView.audio.gone()
            }
        }

        /**
         * The cast throws when the view holds no SimpleExoPlayer, so this works only between bind
         * and the end of recycling.
         */
        val player: SimpleExoPlayer
            get() = containerView.content.player as SimpleExoPlayer
    }
}
