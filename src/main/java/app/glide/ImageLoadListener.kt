/*
 * Reports the outcomes of Glide drawable loads to listeners held by a GlideStrategyLoaderBuilder.
 * A success is reported with the strategy that loaded, and a failure with an index derived from a
 * shared counter. Both callbacks return false, so Glide still updates the target itself.
 */
package app.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class ImageLoadListener(
        private val callbacks: GlideStrategyLoaderBuilder,
        private val activeCount: AtomicInteger,
        private val strategy: Strategy
) : RequestListener<Drawable> {
    override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
    ): Boolean {
        callbacks.loadingFinishedListener?.onLoadingFinished(strategy)
        return false
    }

    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
    ): Boolean {
        if (callbacks.strategies.isNotEmpty()) {
            // The index is one below the counter's current value, floored at zero: a count of 3
            // gives 2, and a count of 0 gives 0.
            val nextIndex = max(0, activeCount.get() - 1)
            callbacks.strategyFailedListener?.onStrategyFailed(
                    nextIndex,
                    callbacks.strategies
            )
        }
        return false
    }
}
