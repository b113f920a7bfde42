/*
 * Sets one theme-colored drawable as both the placeholder and the error image of a Glide request;
 * the strategy argument is ignored.
 */
package app.gallery.model

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.glide.GlideRequestBuilder
import app.glide.Strategy

class PlaceholderBinder(private val drawable: ColorDrawable) : (GlideRequestBuilder<Drawable>, Strategy) -> Unit {

  override fun invoke(request: GlideRequestBuilder<Drawable>, strategy: Strategy) {
    request
        .placeholder(drawable)
        .error(drawable)
  }
}
