/*
 * Tries a list of image loading strategies on an ImageView in order, using Glide, and moves to the
 * next one when a load fails. One AtomicInteger, created by into, holds the index of the next
 * strategy to try. It is passed to loadWithStrategyIndex, ImageLoadListener and
 * FallbackImageTarget, and each attempt advances it. When a load fails and strategies remain,
 * FallbackImageTarget posts a retry. Once the list is used up, the error drawable, possibly
 * transformed, is shown, or the view is cleared.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.DrawableImageViewTarget
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

class GlideStrategyLoaderBuilder {

    var strategies: List<Strategy> = emptyList()

    private var transformations: List<Transformation<Bitmap>> = emptyList()

    private var errorTransformations: List<Transformation<Bitmap>> = emptyList()

    /**
     * Zero means unset; when set, this resource takes precedence over errorDrawable.
     */
    @DrawableRes
    private var errorDrawableRes: Int = 0

    private var errorDrawable: Drawable? = null

    private var requestCreatedListener: RequestCreatedListener? = null

    var loadingFinishedListener: LoadingFinishedListener? = null

    var strategyFailedListener: StrategyFailedListener? = null

    var progressListener: ProgressListener? = null

    /**
     * The listener sees each request before the load listener and transformations are added.
     */
    fun onBuilderCreated(listener: (GlideRequestBuilder<Drawable>, Strategy) -> Unit): GlideStrategyLoaderBuilder {
        this.requestCreatedListener = BuilderCreatedListenerAdapter(listener)
        return this
    }

    fun withStrategies(vararg strategies: Strategy): GlideStrategyLoaderBuilder {
        this.strategies = Arrays.asList(*strategies)
        return this
    }

    @SafeVarargs
    fun withTransformations(vararg transformations: Transformation<Bitmap>): GlideStrategyLoaderBuilder {
        this.transformations = Arrays.asList(*transformations)
        return this
    }

    fun into(imageView: ImageView) {
        // A fresh counter per call, so every into starts again from the first strategy.
        val atomic = AtomicInteger(0)
        loadWithStrategyIndex(imageView, atomic)
    }

    fun loadWithStrategyIndex(view: ImageView, integer: AtomicInteger) {
        // The counter now points past this attempt. For example, a counter of 0 gives index 0 and
        // leaves 1.
        val index = integer.getAndIncrement()

        // Each attempt registers progressListener again on the shared ProgressDispatcher.
        ProgressDispatcher.listener = null
        ProgressDispatcher.listener = progressListener

        // All strategies are spent. For example, with two strategies this is the third call, at
        // index 2.
        if (index >= strategies.size) {
            if (errorDrawableRes != 0) {
                loadErrorDrawable(ContextCompat.getDrawable(view.context, errorDrawableRes), view)
            } else if (errorDrawable != null) {
                loadErrorDrawable(errorDrawable as Drawable, view)
            } else {
                view.setImageDrawable(null)
            }
            return
        }

        val strategy = strategies[index]

        // The counter has already moved past this strategy, so the recursion goes straight to the
        // next one.
        if (!strategy.isAvailable) {
            loadWithStrategyIndex(view, integer)
            return
        }

        // The first matching type wins, so a strategy implementing several interfaces is loaded as
        // a UriStrategy before anything else.
        val builder = when {
            strategy is UriStrategy ->
                drawableRequest(view).load(strategy.getUri(view.context))
            strategy is InputStreamImageLoadingStrategy -> {
                // The strategy itself is used as the request model
                drawableRequest(view).load(strategy)
            }
            strategy is SizedStrategy -> {
                val size = strategy.size

                drawableRequest(view).load(size)
            }
            else ->
                throw IllegalArgumentException("Strategy must implement one of ImageLoadingStrategy child interfaces!")
        }

        requestCreatedListener?.onRequestBuilt(builder, strategy)

        var b = builder.addListener(ImageLoadListener(this, integer, strategy))

        b = applyTransforms(view.context, b, strategy, false)

        // Only the last strategy's request gets the error drawable. With three strategies that is
        // index 2, so failures of the earlier ones fall through to the next strategy instead of
        // showing the error.
        if (index + 1 == strategies.size) {
            b = when {
                errorDrawableRes != 0 ->
                    b.error(errorDrawableRes)
                errorDrawable != null ->
                    b.error(errorDrawable as Drawable)
                else -> b
            }
        }

        // The target keeps the shared counter so that its failure handler can continue the chain.
        b.into(FallbackImageTarget(integer, view, view))
    }

    /**
     * When errorTransformations are set, the drawable is routed through Glide so that they can be
     * applied. Otherwise it is set as is.
     */
    fun loadErrorDrawable(drawable: Drawable?, view: ImageView) {
        if (errorTransformations.isNotEmpty()) {
            var request = drawableRequest(view).load(drawable)

            request = applyTransforms(view.context, request, null, true)

            request.into(view)
        } else {
            view.setImageDrawable(drawable)
        }
    }

    /**
     * For normal loads, the strategy's own TransformationCallback list comes first and the
     * builder's transformations follow. Error loads use errorTransformations only.
     */
    fun applyTransforms(context: Context, request: GlideRequestBuilder<Drawable>, strategy: Strategy?, forError: Boolean): GlideRequestBuilder<Drawable> {
        var builder = request
        val transformations = ArrayList<Transformation<Bitmap>>()

        if (!forError) {
            // If strategy was defined and implements TransformationCallback then use it to build list of
            // offered transformations

            if (strategy is TransformationCallback) {
                (strategy as TransformationCallback).applyTransformations(context, transformations)
            }

            // If builder fields has collection of transformations then append them to the callback transformations

            if (this.transformations.isNotEmpty()) {
                transformations.addAll(this.transformations)
            }
        } else {
            if (errorTransformations.isNotEmpty()) {
                transformations.addAll(errorTransformations)
            }
        }

        // Apply transformations

        if (transformations.isNotEmpty()) {
            // MultiTransformation applies the list in order, so callback transformations run
            // before the builder's.
            request.transform(MultiTransformation(transformations))
        }

        return builder
    }

    private fun drawableRequest(view: ImageView): GlideRequestBuilder<Drawable> =
            GlideRequestBuilder(Glide.get(view.context), Glide.with(view), Drawable::class.java, view.context)

    interface RequestCreatedListener {

        fun onRequestBuilt(builder: GlideRequestBuilder<Drawable>, strategy: Strategy)
    }

    interface LoadingFinishedListener {

        fun onLoadingFinished(strategy: Strategy)
    }

    interface StrategyFailedListener {

        fun onStrategyFailed(index: Int, strategies: List<Strategy>)
    }

    private class BuilderCreatedListenerAdapter(val listener: (GlideRequestBuilder<Drawable>, Strategy) -> Unit) : RequestCreatedListener {

        override fun onRequestBuilt(builder: GlideRequestBuilder<Drawable>, strategy: Strategy) {
            listener.invoke(builder, strategy)
        }
    }

    inner class FallbackImageTarget(
            private val strategyIndex: AtomicInteger,
            private val imageView: ImageView,
            target: ImageView
    ) : DrawableImageViewTarget(target) {

        /**
         * A counter below the list size means another strategy remains. For example, with two
         * strategies the counter is 1 after index 0 fails, so a retry is posted. It is 2 after
         * index 1 fails, so the error drawable is shown. The retry is posted to the view's message
         * queue rather than started inside this callback.
         */
        override fun onLoadFailed(drawable: Drawable?) {
            if (strategyIndex.get() < strategies.size) {
                imageView.post(LoadRetryRunnable())
            } else {
                // Clears the target's current resource before the failure drawable is shown.
                setResource(null)
                view.setImageDrawable(drawable)
            }
        }

        inner class LoadRetryRunnable : Runnable {

            override fun run() {
                loadWithStrategyIndex(imageView, strategyIndex)
            }
        }
    }
}
