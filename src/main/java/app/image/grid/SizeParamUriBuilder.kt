/*
 * Adds one size query parameter to URIs whose text contains preview, ignoring case.
 */
package app.image.grid

import android.net.Uri
import kotlin.math.max

class SizeParamUriBuilder {
    fun withSizeParameters(uri: Uri, width: Int, height: Int): Uri {
        val isPreview = uri.toString().contains("preview", true)

        // Only preview links without explicit size parameters get one added
        if (isPreview && uri.getQueryParameter("width") == null && uri.getQueryParameter("height") == null) {
            // Example: 200 by 300 gives width=300, and 400 by 300 gives height=400. The key names
            // the smaller side, while the value is the larger one.
            val key = if (width <= height) "width" else "height"
            val value = max(width, height)
            return uri.buildUpon().appendQueryParameter(key, value.toString()).build()
        }

        return uri
    }
}
