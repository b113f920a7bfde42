/*
 * Adjusts each image request before it loads. Only URI sources get a specific disk cache strategy;
 * other sources keep the builder's caching unchanged.
 */
package app.files.open.media

import android.graphics.drawable.Drawable
import app.glide.GlideRequestBuilder
import app.glide.Strategy
import app.image.grid.UriSource

internal object ImageLoadConfigurator : (GlideRequestBuilder<Drawable>, Strategy) -> Unit {
    override fun invoke(builder: GlideRequestBuilder<Drawable>, strategy: Strategy) {
        if (strategy is UriSource) {
            builder.diskCacheStrategy(p0.b.a.n.m.k.b)
        }
    }
}
