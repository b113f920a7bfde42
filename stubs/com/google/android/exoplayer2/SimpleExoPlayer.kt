// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: the player. The stand-in decodes
// and renders nothing: it keeps the media source it is given, the play-when-ready flag and its
// listeners, and never fails.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.source.MediaSource

class SimpleExoPlayer internal constructor() : Player {

    override var playWhenReady: Boolean = false

    var mediaSource: MediaSource? = null
        private set

    private val listeners = LinkedHashSet<Player.EventListener>()

    // The error that stopped playback, if any
    val playbackError: ExoPlaybackException?
        get() = null

    // Idle until prepared; with nothing to decode a prepared player is ready at once
    var playbackState: Int = Player.STATE_IDLE
        private set

    /**
     * resetPosition and resetState are ignored; ExoPlayer resets position and state by them.
     */
    fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        this.mediaSource = mediaSource
        playbackState = Player.STATE_READY
    }

    // Frees the player: it forgets its source and listeners and stays idle
    fun release() {
        mediaSource = null
        listeners.clear()
        playbackState = Player.STATE_IDLE
    }

    // Prepares the media source again after an error or while idle
    fun retry() {
        val source = mediaSource ?: return
        if (playbackError != null || playbackState == Player.STATE_IDLE) {
            prepare(source, false, false)
        }
    }

    fun addListener(listener: Player.EventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Player.EventListener) {
        listeners.remove(listener)
    }
}
