// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: makes players.
package com.google.android.exoplayer2

import android.content.Context

object ExoPlayerFactory {

    @JvmStatic
    fun newSimpleInstance(context: Context): SimpleExoPlayer = SimpleExoPlayer()
}
