// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: a player, as views and
// holders see it.
package com.google.android.exoplayer2

interface Player {

    var playWhenReady: Boolean

    companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 3
    }

    interface EventListener {
        fun onPlayerError(error: ExoPlaybackException) {
        }
    }
}
