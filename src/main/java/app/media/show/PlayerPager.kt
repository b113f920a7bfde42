/*
 * Keeps one ExoPlayer per media item id for a pager of media pages, creating each player on first
 * use and releasing it when its page is dropped. Page events from the host drive playback:
 * onItemInserted moves play from the old current video to the new one, onDataCleared and onRefresh
 * pause and resume the current one, and releaseAll frees every player. The wasPlaying flag carries
 * the play state across these calls, so leaving the screen or swiping keeps whether playback was
 * running.
 */
package app.media.show

import android.content.Context
import android.net.Uri
import app.content.progress.ContentMediaSourceFactory
import app.gallery.model.MediaItem
import app.gallery.model.MediaItem2
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer

class PlayerPager(
        private val sourceFactory: ContentMediaSourceFactory,
        private val context: Context)
    : MediaPagerHost<MediaItem> {

    internal val players = mutableMapOf<String, SimpleExoPlayer>()
    override var pageListener: ((Int) -> Unit)? = null
    override var itemProvider: ((Int) -> MediaItem?)? = null
    internal var currentItem: MediaItem2? = null
    internal var wasPlaying: Boolean = false

    override fun bind(data: MediaItem): SimpleExoPlayer = getPlayer(data as MediaItem2)

    override fun onItemChanged(position: Int) {
        val item = itemProvider?.invoke(position)
        // The current item's player is kept; any other item's player at this position is paused
        // and released.
        if (item != null && item.itemId != currentItem?.itemId) {
            // проигрыватель страницы, которая ушла с экрана, больше не нужен
            players.remove(item.itemId)?.let { player ->
                player.playWhenReady = false
                player.release()
            }
        }
    }

    /** Экран ушёл: воспроизведение ставится на паузу. */
    override fun onDataCleared() {
        currentItem?.let { item ->
            val player = getPlayer(item)
            wasPlaying = player.playWhenReady
            player.playWhenReady = false
        }
    }

    /** Экран вернулся: воспроизведение продолжается, если шло. */
    override fun onRefresh() {
        currentItem?.let { item ->
            getPlayer(item).playWhenReady = wasPlaying
        }
    }

    override fun onItemInserted(position: Int) {
        pageListener?.invoke(position)
        // Example: video A is playing and video B is inserted; A is paused, wasPlaying becomes
        // true and B starts playing. If B is a photo, currentItem becomes null, so the next video
        // starts with wasPlaying false.
        val item = itemProvider?.invoke(position) as? MediaItem2
        if (item != null && item.itemId != currentItem?.itemId) {
            wasPlaying = currentItem?.let { item2 ->
                getPlayer(item2).let { player ->
                    val result = player.playWhenReady
                    player.playWhenReady = false
                    result
                }
            } ?: false
            if (!item.isVideo()) {
                currentItem = null
                return
            }
            currentItem = item
            getPlayer(item).playWhenReady = wasPlaying
        }
    }

    fun getPlayer(item: MediaItem2): SimpleExoPlayer {
        var player = this.players[item.itemId]
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context)
            val itemFile = item.getFileFor(sourceFactory.resources)
            // A local copy is used only when its length equals item.size, so a partial download
            // falls back to a URI; local_ types use download, others prefer play.
            val uri = if (itemFile.exists() && itemFile.length() == item.size) {
                Uri.fromFile(itemFile)
            } else if (item.type.startsWith("local_")) {
                item.download
            } else item.play ?: item.download
            player.prepare(sourceFactory.createMediaSource(uri), true, true)
            players[item.itemId] = player
        }
        return player
    }

    fun releaseAll() {
        for (item in players.entries) {
            item.value.playWhenReady = false
            item.value.release()
        }
        players.clear()
        currentItem = null
    }
}
