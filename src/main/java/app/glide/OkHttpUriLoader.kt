/*
 * Plugs OkHttp into Glide for Uri models. The factory builds a new loader from its client on each
 * build call. Each loader accepts only http and https Uris and hands them to a UrlUriLoader that
 * wraps an OkHttpUrlLoader, which performs the fetch.
 */
package app.glide

import android.net.Uri
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UrlUriLoader
import java.io.InputStream
import okhttp3.OkHttpClient

class OkHttpUriLoader private constructor(okHttpClient: OkHttpClient) : ModelLoader<Uri, InputStream> {

    private val schemes = arrayOf("http", "https")
    private var okHttpUrlLoader: OkHttpUrlLoader = OkHttpUrlLoader(okHttpClient)
    private var uriLoader: UrlUriLoader<InputStream> = UrlUriLoader(okHttpUrlLoader)

    override fun buildLoadData(
            model: Uri,
            width: Int,
            height: Int,
            options: Options
    ): ModelLoader.LoadData<InputStream>? {
        return uriLoader.buildLoadData(model, width, height, options)
    }

    override fun handles(model: Uri): Boolean {
        // The scheme comparison is case-sensitive, and a null scheme, as in a relative Uri, is not
        // handled.
        return schemes.contains(model.scheme)
    }

    class Factory(private val client: OkHttpClient) : ModelLoaderFactory<Uri, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
            return OkHttpUriLoader(client)
        }

        /**
         * Left empty because the factory holds no resources of its own to release.
         */
        override fun teardown() {
        }
    }
}
