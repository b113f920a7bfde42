// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: the database of a cache's
// index; the stand-in cache keeps no index.
package com.google.android.exoplayer2.database

import android.content.Context

class ExoDatabaseProvider(context: Context)
