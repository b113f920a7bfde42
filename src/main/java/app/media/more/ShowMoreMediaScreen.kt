package app.media.more

import androidx.fragment.app.Fragment
import app.common.extensions.withArgs
import ru.telvolin.twomem.features.media.more.ShowMoreMediaDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ShowMoreMediaScreen(
    private val startPosition: Int,
    private val contentType: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment? {
        val dialog = ShowMoreMediaDialog()
        dialog.withArgs {
            putInt("startPosition", startPosition)
            putString("contentType", contentType)
        }
        return dialog
    }

    companion object
}
