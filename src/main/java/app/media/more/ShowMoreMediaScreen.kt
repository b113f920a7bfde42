/*
 * Describes a navigation screen that opens ShowMoreMediaDialog and passes the start position and
 * content type as fragment arguments under the keys startPosition and contentType. Each
 * getFragment call builds a new dialog.
 */
package app.media.more

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.media.category.ShowMoreMediaDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ShowMoreMediaScreen(
    private val startPosition: Int,
    private val contentType: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment? {
        val dialog = ShowMoreMediaDialog()
        dialog.arguments = Bundle().apply {
            putInt("startPosition", startPosition)
            putString("contentType", contentType)
        }
        return dialog
    }

    companion object
}
