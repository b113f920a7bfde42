/*
 * Keeps one player, built on first use, for a single previewed media item, and serves as the pager
 * host that the view model delegates to. createPlayer prepares the player from the preview's uri,
 * and later calls return the same instance. onRefresh saves the play flag and pauses playback.
 * onDataCleared then binds a player again with the saved flag.
 */
package app.files.open.media

import android.content.Context
import android.net.Uri
import app.files.folder.BaseListItem
import app.content.progress.ContentMediaSourceFactory
import app.media.show.MediaPagerHost
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player

class MediaFileHolder(
    private val sourceFactory: ContentMediaSourceFactory,
    private val context: Context
) : MediaPagerHost<BaseListItem> {

    var preview: BaseListItem? = null

    var player: Player? = null

    var playWhenReady: Boolean = false

    override fun onItemChanged(position: Int) {
        //do nothing
    }

    override fun onItemInserted(position: Int) {
        //do nothing
    }

    override fun onDataCleared() {
        preview?.let {
            createPlayer(it)?.let { player ->
                bindPlayer(player, playWhenReady)
            }
        }
    }

    override fun onRefresh() {
        // Reads the flag before pausing so that the next bind can resume playback; with no player
        // the flag becomes false.
        playWhenReady = player?.playWhenReady ?: false
        player?.playWhenReady = false
    }

    override fun createPlayer(item: BaseListItem): Player {
        return player ?: ExoPlayerFactory.newSimpleInstance(context).apply {
            this@MediaFileHolder.player = this
            // A null uri falls back to Uri.EMPTY, so prepare still runs.
            prepare(sourceFactory.createMediaSource(item.uri ?: Uri.EMPTY), true, true)
            playWhenReady = this@MediaFileHolder.playWhenReady
        }
    }
}
