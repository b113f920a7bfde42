// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: makes data sources that read
// file: and content: URIs themselves and hand other URIs to the base factory's data source.
package com.google.android.exoplayer2.upstream

import android.content.Context
import com.google.android.exoplayer2.C
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class DefaultDataSourceFactory(
    private val context: Context,
    listener: TransferListener?,
    private val baseDataSourceFactory: DataSource.Factory
) : DataSource.Factory {

    override fun createDataSource(): DataSource = LocalOrBaseDataSource(baseDataSourceFactory.createDataSource())

    private inner class LocalOrBaseDataSource(private val base: DataSource) : DataSource {

        private var input: InputStream? = null
        private var baseOpened = false

        override fun open(dataSpec: DataSpec): Long {
            val uri = dataSpec.uri
            // Unlike ExoPlayer, asset:, data: and rawresource: URIs are not read here but go to
            // the base source.
            return when (uri.scheme) {
                null, "file" -> {
                    val file = File(uri.path ?: "")
                    input = FileInputStream(file)
                    file.length()
                }
                "content" -> {
                    input = context.contentResolver.openInputStream(uri)
                        ?: throw IOException("Could not open $uri")
                    -1L
                }
                else -> {
                    baseOpened = true
                    base.open(dataSpec)
                }
            }
        }

        override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
            if (baseOpened) return base.read(buffer, offset, readLength)
            if (readLength == 0) return 0
            val read = input!!.read(buffer, offset, readLength)
            return if (read == -1) C.RESULT_END_OF_INPUT else read
        }

        override fun close() {
            try {
                input?.close()
                if (baseOpened) base.close()
            } finally {
                input = null
                baseOpened = false
            }
        }
    }
}
