/*
 * Tunes each Glide request by strategy type. URI loads skip the disk cache, and preview loads may
 * only read from the cache. Both checks run independently, so any other strategy leaves the
 * builder unchanged.
 */
package app.media.show

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.glide.GlideRequestBuilder
import app.glide.Strategy
import app.image.grid.PreviewSource
import app.image.grid.UriSource

/**
 * Adjusts the Glide request for the loading strategy being tried.
 */
object DrawableStrategyConfigurer : (GlideRequestBuilder<Drawable>, Strategy) -> Unit {

    override fun invoke(builder: GlideRequestBuilder<Drawable>, strategy: Strategy) {
        if(strategy is UriSource) {
            builder.diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        if (strategy is PreviewSource) {
            builder.onlyRetrieveFromCache(true)
        }
    }
}
