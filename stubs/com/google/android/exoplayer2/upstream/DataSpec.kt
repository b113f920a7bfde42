// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: what to read.
package com.google.android.exoplayer2.upstream

import android.net.Uri

class DataSpec(val uri: Uri)
