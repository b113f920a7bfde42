/*
 * Adapts two Boolean suppliers into a Glide request listener: a failed load returns what
 * failureSupplier gives, and a ready resource returns what readySupplier gives, with each one
 * called anew on every callback.
 */
package app.glide

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ConditionalListener(
        private val failureSupplier: () -> Boolean,
        private val readySupplier: () -> Boolean
) : RequestListener<Any> {

    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Any>?,
            isFirstResource: Boolean
    ): Boolean {
        // Returning true tells Glide that the failure is handled, so Glide skips the target's own
        // error handling.
        return failureSupplier()
    }

    override fun onResourceReady(
            resource: Any?,
            model: Any?,
            target: Target<Any>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
    ): Boolean {
        return readySupplier()
    }
}
