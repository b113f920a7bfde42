/*
 * Draws the given drawable over a copy of the source bitmap, stretched across the whole image, and
 * returns the result in a bitmap taken from Glide's pool. The output keeps the source's own size;
 * outWidth and outHeight are not used. The disk cache key combines the class name with the
 * drawable's hashCode.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

internal data class DrawableOverlayTransformation(private val drawable: Drawable) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A bitmap can report a null config, so ARGB_8888 is used then.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val bitmap = pool.get(toTransform.width, toTransform.height, config)

        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        val bounds = drawable.bounds
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        // The drawable's earlier bounds are put back so that stretching it to this canvas does not
        // change it for anyone else who draws it.
        drawable.bounds = bounds

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The hash is written as four big-endian bytes, so overlays with different hashes get
        // different cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(drawable.hashCode()).array())
    }

    companion object {

        private val ID = DrawableOverlayTransformation::class.java.name
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
