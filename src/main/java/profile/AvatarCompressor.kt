package profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.io.File
import java.util.concurrent.Callable

/**
 * Сжатие аватара: картинка [bitmap] уменьшается, чтобы уместиться в [maxWidth] x [maxHeight], записывается в
 * [destination] в формате [format] с качеством [quality] и читается оттуда обратно.
 */
class AvatarCompressor : Callable<Publisher<Bitmap>> {

    /**
     * bitmap and destination must be set before call, or the lateinit access throws.
     */
    lateinit var bitmap: Bitmap
    var format = Bitmap.CompressFormat.JPEG
    var quality = 80
    lateinit var destination: File
    var maxWidth = 612.0f
    var maxHeight = 816.0f

    /**
     * The work runs inside call, on whichever thread invokes it.
     */
    override fun call(): Publisher<Bitmap> = Flowable.just(compress())

    private fun compress(): Bitmap {
        // Never above 1, so small images keep their size. For example, 1224x1632 gives 0.5, which
        // yields 612x816.
        val scale = minOf(1f, maxWidth / bitmap.width, maxHeight / bitmap.height)
        // maxOf(1, ...) keeps each side at least one pixel for very thin images.
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()), true)
        destination.parentFile?.mkdirs()
        destination.outputStream().use { scaled.compress(format, quality, it) }
        // Returns what was read back from the file, so the result already has the compression
        // losses.
        return BitmapFactory.decodeFile(destination.absolutePath)
    }
}
