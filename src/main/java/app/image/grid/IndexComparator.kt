/*
 * Orders index and bitmap pairs by index alone, ascending, ignoring the bitmaps.
 */
package app.image.grid

import android.graphics.Bitmap
import java.util.Comparator

class IndexComparator : Comparator<Pair<Int, Bitmap>> {
    override fun compare(o1: Pair<Int, Bitmap>, o2: Pair<Int, Bitmap>) =
        compareValues(o1.first, o2.first)
}
