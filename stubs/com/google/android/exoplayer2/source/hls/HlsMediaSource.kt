// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: an HLS stream.
package com.google.android.exoplayer2.source.hls

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

class HlsMediaSource private constructor(
    override val uri: Uri,
    override val dataSourceFactory: DataSource.Factory
) : MediaSource {

    class Factory(private val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(uri: Uri): MediaSource = HlsMediaSource(uri, dataSourceFactory)
    }
}
