/*
 * Takes the id returned by the opened screen and moves into it immediately; the result code is
 * ignored, and a missing id does nothing.
 */
package app.di.factories.files

import android.os.Bundle

class ResultBundleHandler(private val picker: FolderPicker) : (Int, Bundle?) -> Unit {
    override fun invoke(code: Int, result: Bundle?) {
        val it = result?.getString("Extras key - id")
        if (it != null) picker.moveInto(it, immediately = true)
    }
}
