// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: makes a media source for a URI.
package com.google.android.exoplayer2.source

import android.net.Uri

interface MediaSourceFactory {
    fun createMediaSource(uri: Uri): MediaSource
}
