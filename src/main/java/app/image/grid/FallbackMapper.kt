/*
 * Turns a failed tile load into a result: an HTTP 404 becomes a blank RGB_565 tile sized to the
 * fetcher's tile width and height, keeping the tile's index so it still fills its slot.
 */
package app.image.grid

import android.graphics.Bitmap
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException

class FallbackMapper(
    private val fetcher: MultipleDataFetcher,
    private val pair: Pair<Int, Any?>
) : Function<Throwable, SingleSource<out Pair<Int, Bitmap>>> {
    override fun apply(t: Throwable): SingleSource<out Pair<Int, Bitmap>> {
        // A missing image becomes an empty tile instead of failing the whole grid
        if (t is HttpException && t.code() == 404) {
            val bitmap = Bitmap.createBitmap(
                fetcher.width,
                fetcher.height,
                Bitmap.Config.RGB_565
            )
            return Single.just(Pair(pair.first, bitmap))
        }
        // Any other error propagates, fails the collected list and reaches the fetcher's error
        // callback.
        return Single.error(t)
    }
}
