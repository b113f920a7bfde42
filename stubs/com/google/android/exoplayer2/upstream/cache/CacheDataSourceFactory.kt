// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: data sources that read
// through a cache; the stand-in cache stores nothing, so they read the upstream data source directly.
package com.google.android.exoplayer2.upstream.cache

import com.google.android.exoplayer2.upstream.DataSource

class CacheDataSourceFactory(
    val cache: SimpleCache,
    private val upstreamFactory: DataSource.Factory
) : DataSource.Factory {

    override fun createDataSource(): DataSource = upstreamFactory.createDataSource()
}
