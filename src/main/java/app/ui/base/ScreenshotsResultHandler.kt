/*
 * Unpacks a result bundle into a parcelable list and a string list for the callback; the request
 * code is ignored, and a null bundle gives two nulls.
 */
package app.ui.base

import android.os.Bundle
import android.os.Parcelable

class ScreenshotsResultHandler(
    private val callback: (imageUris: ArrayList<out Parcelable>?, screenshots: ArrayList<String>?) -> Unit
) : (Int, Bundle?) -> Unit {
    override fun invoke(requestCode: Int, data: Bundle?) {
        callback.invoke(
            data?.getParcelableArrayList<Parcelable>("Extras key - data"),
            data?.getStringArrayList("screenshots")
        )
    }
}
