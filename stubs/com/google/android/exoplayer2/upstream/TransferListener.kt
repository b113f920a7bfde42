// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: hears of transfers
// (callers pass none).
package com.google.android.exoplayer2.upstream

interface TransferListener
