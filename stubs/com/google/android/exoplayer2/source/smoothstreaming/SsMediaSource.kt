// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: a SmoothStreaming stream.
package com.google.android.exoplayer2.source.smoothstreaming

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

class SsMediaSource private constructor(
    override val uri: Uri,
    override val dataSourceFactory: DataSource.Factory
) : MediaSource {

    class Factory(private val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(uri: Uri): MediaSource = SsMediaSource(uri, dataSourceFactory)
    }
}
