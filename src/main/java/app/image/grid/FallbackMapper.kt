/*
 * Replaces a failed image load with a blank bitmap of the fetcher's size when Glide reports a 404
 * or missing file, and passes every other error on unchanged.
 */
package app.image.grid

import android.graphics.Bitmap
import io.reactivex.Single
import com.bumptech.glide.load.engine.GlideException
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.bumptech.glide.load.HttpException
import java.io.FileNotFoundException

class FallbackMapper(
    private val fetcher: MultipleDataFetcher,
    private val pair: Pair<Int, Any?>
) : Function<Throwable, SingleSource<out Pair<Int, Bitmap>>> {
    override fun apply(t: Throwable): SingleSource<out Pair<Int, Bitmap>> {
        // A missing image becomes an empty tile instead of failing the whole grid
        if ((t.cause as? GlideException)?.rootCauses?.any { it is HttpException && it.statusCode == 404 || it is FileNotFoundException } == true) {
            // RGB_565 uses two bytes per pixel and stores no alpha.
            val bitmap = Bitmap.createBitmap(
                fetcher.width,
                fetcher.height,
                Bitmap.Config.RGB_565
            )
            // Reuses pair.first so the blank bitmap stays tied to the request it replaces.
            return Single.just(Pair(pair.first, bitmap))
        }
        return Single.error(t)
    }
}
