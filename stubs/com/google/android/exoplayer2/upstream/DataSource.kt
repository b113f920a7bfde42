// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: a source of bytes: open a
// DataSpec, read until C.RESULT_END_OF_INPUT, close.
package com.google.android.exoplayer2.upstream

interface DataSource {

    // Returns the length to read, or -1 when unknown
    fun open(dataSpec: DataSpec): Long

    fun read(buffer: ByteArray, offset: Int, readLength: Int): Int

    fun close()

    interface Factory {
        fun createDataSource(): DataSource
    }
}
