/*
 * Tags a loaded bitmap with the grid index taken from its source pair.
 */
package app.image.grid

import android.graphics.Bitmap
import io.reactivex.functions.Function

class BitmapPairMapper(val pair: Pair<Int, Any?>) :
    Function<Bitmap, Pair<Int, Bitmap>> {
    override fun apply(t: Bitmap) = Pair(pair.first, t)
}
