// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: a DASH stream.
package com.google.android.exoplayer2.source.dash

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

class DashMediaSource private constructor(
    override val uri: Uri,
    override val dataSourceFactory: DataSource.Factory
) : MediaSource {

    /**
     * chunkSourceFactory is ignored, unlike in ExoPlayer.
     */
    class Factory(
        chunkSourceFactory: DefaultDashChunkSource.Factory,
        private val manifestDataSourceFactory: DataSource.Factory
    ) {
        fun createMediaSource(uri: Uri): MediaSource = DashMediaSource(uri, manifestDataSourceFactory)
    }
}
