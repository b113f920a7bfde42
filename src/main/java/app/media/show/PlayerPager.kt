package app.media.show

import android.content.Context
import android.net.Uri
import android.util.Log
import app.content.progress.ContentMediaSourceFactory
import app.gallery.model.MediaItem2
import p0.f.a.b.t0_2

class PlayerPager(
        private val sourceFactory: ContentMediaSourceFactory,
        private val context: Context)
    : MediaPagerHost<MediaItem2> {

    internal val players = mutableMapOf<String, t0_2>()
    internal val playbackPositions = mutableMapOf<String, Long>()
    override var pageListener: ((Int) -> Unit)? = null
    override var itemProvider: ((Int) -> MediaItem2?)? = null
    internal var currentItem: MediaItem2? = null
    internal var wasPlaying: Boolean = false

    override fun onItemChanged(position: Int) {
        val item = itemProvider?.invoke(position)
        if (item != null && item.itemId != currentItem?.itemId) {
            players.remove(item.itemId)?.let { player ->
                player.a()
            }
        }
    }

    override fun onDataCleared() {
        currentItem?.let { item ->
            val player = getPlayer(item)
            x.a.a.a.x0.m.j1.b.a(this, player, wasPlaying)
        }
    }

    override fun onRefresh() {
        currentItem?.let { item ->
            val player = getPlayer(item)
            wasPlaying = player.i()
            player.a(false)
        }
    }

    override fun onItemInserted(position: Int) {
        pageListener?.invoke(position)
        val item = itemProvider?.invoke(position)
        if (item != null && item.itemId != currentItem?.itemId) {
            wasPlaying = currentItem?.let { item2 ->
                getPlayer(item2).let { player ->
                    val result = player.i()
                    player.a(false)
                    playbackPositions[item2.itemId] = player.f()
                    result
                }
            } ?: false
            if (!item.isVideo()) {
                currentItem = null
                return
            }
            currentItem = item
            getPlayer(item).let { player ->
                player.a(wasPlaying)
                if (player.f() >= player.m()) {
                    player.a(0L)
                }
                // Applies media audio attributes to the player and its audio focus handling
                val contentType = if (item.isVideo()) 3 else 2
                val audioAttributes = p0.f.a.b.y0.i(contentType, 0, 1, 1, null)
                player.F()
                if (!player.L) {
                    if (!p0.f.a.b.k1.b0.a(player.C, audioAttributes)) {
                        player.C = audioAttributes
                        for (renderer in player.b) {
                            if (renderer.l() == 1) {
                                val message = player.c.a(renderer)
                                message.a(3)
                                o0.w.w.c(!message.j)
                                message.e = audioAttributes
                                message.c()
                            }
                        }
                        for (listener in player.g) {
                            listener.a(audioAttributes)
                        }
                    }
                    val focusManager = player.o
                    if (!p0.f.a.b.k1.b0.a(focusManager.d, audioAttributes)) {
                        focusManager.d = audioAttributes
                        val usage = audioAttributes.c
                        var focusGain = 2
                        when (usage) {
                            0 -> {
                                Log.w("AudioFocusManager",
                                        "Specify a proper usage in the audio attributes for audio focus handling. Using AUDIOFOCUS_GAIN by default.")
                                focusGain = 1
                            }
                            1, 14 -> focusGain = 1
                            2, 4 -> {
                            }
                            3 -> focusGain = 0
                            11 -> {
                                if (audioAttributes.a != 1) {
                                    focusGain = 3
                                }
                            }
                            5, 6, 7, 8, 9, 10, 12, 13 -> focusGain = 3
                            16 -> {
                                if (p0.f.a.b.k1.b0.a_4 >= 19) {
                                    focusGain = 4
                                }
                            }
                            else -> {
                                Log.w("AudioFocusManager", "Unidentified audio usage: $usage")
                                focusGain = 0
                            }
                        }
                        focusManager.f = focusGain
                        o0.w.w.a(focusGain == 1 || focusGain == 0,
                                "Automatic handling of audio focus is only available for USAGE_MEDIA and USAGE_GAME.")
                    }
                    val playWhenReady = player.i()
                    player.a(playWhenReady, player.o.a(playWhenReady, player.j()))
                }
            }
        }
    }

    override fun getPlayer(item: MediaItem2): t0_2 {
        var player = this.players[item.itemId]
        if (player == null) {
            player = o0.w.w.c(context)
            val itemFile = item.getFileFor(sourceFactory.resources)
            val uri = if (itemFile.exists() && itemFile.length() == item.size) {
                Uri.fromFile(itemFile)
            } else if (item.type.startsWith("local_")) {
                item.download
            } else item.play
                    ?: Uri.parse(sourceFactory.baseEndPoints.a() + sourceFactory.baseEndPoints.u + sourceFactory.baseEndPoints.c + item.itemId)
            player.a(sourceFactory.createMediaSource(uri), true, true)
            playbackPositions[item.itemId]?.let { position ->
                player.a(position)
            }
            players[item.itemId] = player
        }
        return player
    }

    fun releaseAll() {
        for (item in players.entries) {
            item.value.let {
                it.a()
            }
        }
        players.clear()
        currentItem = null
    }
}
