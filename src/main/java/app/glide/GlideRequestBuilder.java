/*
 * Narrows the return type of Glide's RequestBuilder so that chained option calls keep returning
 * GlideRequestBuilder, which also offers placeholderId. Each override calls the superclass and
 * casts the builder it returns. The exceptions are addListener and listener, which call the
 * superclass, ignore its result and return this. Instances come from GlideRequestManager.a(Class),
 * which passes its inherited fields c and d as the Glide and the Context.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns a separate copy typed as this class, so options changed on the copy leave this
     * builder as it was.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * centerCrop fills the target size and crops the overflow; centerInside and fitCenter keep the
     * whole image inside it, and circleCrop crops to a circle.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * true bypasses the memory cache for this request; disk caching is set separately through
     * diskCacheStrategy.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean z) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(z);
    }

    /**
     * Takes a drawable resource id shown while loading; placeholderId below makes the same call
     * under a name that overrides nothing.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholderId(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.error(i);
    }

    /**
     * One size serves as both width and height, so override(100) asks for 100 by 100 pixels.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.override(i);
    }

    /**
     * true makes the request fail rather than fetch when the result is not already cached.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean z) {
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(z);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int i, int i2) {
        return (GlideRequestBuilder<TranscodeType>) super.override(i, i2);
    }

    /**
     * Settings from the given options are applied over those already on this builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean z) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(z);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The key becomes part of the cache key, so changing it forces a fresh load of the same model.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> cls) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(cls);
    }

    /**
     * Chooses the decoded bitmap configuration; PREFER_RGB_565, for example, uses half the memory
     * per pixel of ARGB_8888.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * Decides how far a large source is scaled down while it is decoded.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * addListener adds to any listeners already set, while listener below replaces them; both
     * return this rather than a cast of the superclass result.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Only Bitmap transformations are accepted here, applied to the decoded bitmap.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }
}
