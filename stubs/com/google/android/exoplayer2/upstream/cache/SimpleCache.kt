// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: a media cache in a folder.
// The stand-in stores nothing: CacheDataSourceFactory reads through to its upstream.
package com.google.android.exoplayer2.upstream.cache

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import java.io.File

/**
 * A second instance on one folder does not throw, unlike ExoPlayer.
 */
class SimpleCache(
    val cacheDir: File,
    val evictor: LeastRecentlyUsedCacheEvictor,
    databaseProvider: ExoDatabaseProvider
)
