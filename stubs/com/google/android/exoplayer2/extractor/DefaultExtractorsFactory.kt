// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: the container formats a
// progressive media source reads (the stand-in player decodes nothing).
package com.google.android.exoplayer2.extractor

class DefaultExtractorsFactory
