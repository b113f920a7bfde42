// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: reads the chunks of a DASH stream.
package com.google.android.exoplayer2.source.dash

import com.google.android.exoplayer2.upstream.DataSource

class DefaultDashChunkSource private constructor() {

    class Factory(dataSourceFactory: DataSource.Factory)
}
