// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: media that a player plays:
// its URI and the data source factory that reads it.
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource

/**
 * ExoPlayer's MediaSource has neither property.
 */
interface MediaSource {
    val uri: Uri
    val dataSourceFactory: DataSource.Factory
}
