// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: a plain media file.
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.upstream.DataSource

class ProgressiveMediaSource private constructor(
    override val uri: Uri,
    override val dataSourceFactory: DataSource.Factory
) : MediaSource {

    /**
     * extractorsFactory is ignored, unlike in ExoPlayer.
     */
    class Factory(
        private val dataSourceFactory: DataSource.Factory,
        extractorsFactory: DefaultExtractorsFactory
    ) {
        fun createMediaSource(uri: Uri): MediaSource = ProgressiveMediaSource(uri, dataSourceFactory)
    }
}
