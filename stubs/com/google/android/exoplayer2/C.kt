// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: the constants callers use.
package com.google.android.exoplayer2

object C {
    const val RESULT_END_OF_INPUT = -1

    // Content types told by Util.inferContentType
    const val TYPE_DASH = 0
    const val TYPE_SS = 1
    const val TYPE_HLS = 2
    const val TYPE_OTHER = 3
}
