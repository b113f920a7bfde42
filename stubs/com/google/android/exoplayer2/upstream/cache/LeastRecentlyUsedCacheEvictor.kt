// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: the eviction rule of a cache
// (its size limit in bytes).
package com.google.android.exoplayer2.upstream.cache

class LeastRecentlyUsedCacheEvictor(val maxBytes: Long)
