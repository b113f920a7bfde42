// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: makes data sources that read
// an http(s) URI with HttpURLConnection, sending the user agent and the default request properties.
package com.google.android.exoplayer2.upstream

import com.google.android.exoplayer2.C
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class DefaultHttpDataSourceFactory(
    private val userAgent: String,
    listener: TransferListener?,
    private val connectTimeoutMillis: Int,
    private val readTimeoutMillis: Int,
    allowCrossProtocolRedirects: Boolean
) : DataSource.Factory {

    // Headers sent with every request of the data sources made after they are set
    val defaultRequestProperties: MutableMap<String, String> = HashMap()

    override fun createDataSource(): DataSource = HttpDataSource()

    private inner class HttpDataSource : DataSource {

        private var connection: HttpURLConnection? = null
        private var input: InputStream? = null

        override fun open(dataSpec: DataSpec): Long {
            val connection = URL(dataSpec.uri.toString()).openConnection() as HttpURLConnection
            this.connection = connection
            connection.connectTimeout = connectTimeoutMillis
            connection.readTimeout = readTimeoutMillis
            // HttpURLConnection follows redirects within one protocol only
            connection.instanceFollowRedirects = true
            for ((name, value) in defaultRequestProperties) {
                connection.setRequestProperty(name, value)
            }
            connection.setRequestProperty("User-Agent", userAgent)
            // allowCrossProtocolRedirects is ignored: an http-https redirect gives a 3xx code and
            // throws, where ExoPlayer follows it when allowed.
            val code = connection.responseCode
            if (code !in 200..299) {
                close()
                throw IOException("Response code: $code")
            }
            input = connection.inputStream
            return connection.getHeaderField("Content-Length")?.toLongOrNull() ?: -1L
        }

        override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
            if (readLength == 0) return 0
            val read = input!!.read(buffer, offset, readLength)
            return if (read == -1) C.RESULT_END_OF_INPUT else read
        }

        override fun close() {
            try {
                input?.close()
            } finally {
                input = null
                connection?.disconnect()
                connection = null
            }
        }
    }
}
