// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: an error of playback.
package com.google.android.exoplayer2

class ExoPlaybackException(cause: Throwable) : Exception(cause)
