/*
 * Supplies ExoPlayer data sources that fetch media over HTTP with the current access token and
 * keep the fetched bytes in a disk cache under the app's cache directory. Each createDataSource
 * call builds a fresh HTTP factory and stamps it with the token read at that moment. It then wraps
 * that factory in a cache layer over the one shared SimpleCache, and hands the result to a default
 * factory that also serves local URIs.
 */
package app.data.store

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import javax.inject.Inject
import api.TokenManager
import ru.telvolin.twomem.R

class AuthDataSourceFactory @Inject constructor(
    private val context: Context,
    private val tokenManager: TokenManager
) : DataSource.Factory {

    private val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))

    /**
     * This cache is built once per factory instance. Least-recently-used entries are evicted once
     * the cache grows past 512 * 1024 * 1024 bytes, which is 512 MiB.
     */
    private val cache: SimpleCache = SimpleCache(
            context.cacheDir,
            LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024.toLong()),
            ExoDatabaseProvider(context))

    override fun createDataSource(): DataSource {
        // The connect and read timeouts are 30000 ms each, and cross-protocol redirects are not
        // followed.
        val httpDataSourceFactory = DefaultHttpDataSourceFactory(
                userAgent,
                null,
                30000,
                30000,
                false)

        val headers = httpDataSourceFactory.defaultRequestProperties
        // The token is read for each new data source, so a refreshed token applies to sources
        // created afterwards. With no token, the header is sent as an empty string.
        headers["Authorization"] = tokenManager.getAccessToken() ?: ""

        val cacheFactory = CacheDataSourceFactory(cache, httpDataSourceFactory)
        return DefaultDataSourceFactory(context, null, cacheFactory).createDataSource()
    }

}
