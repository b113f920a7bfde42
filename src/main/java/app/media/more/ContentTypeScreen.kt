/*
 * A navigation screen that opens MoreMediaFragment with the content type in its arguments. The key
 * appends the type, so each type is a separate screen.
 */
package app.media.more

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.media.more.MoreMediaFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ContentTypeScreen(private val contentType: String?) : SupportAppScreen() {

    override fun getScreenKey(): String = "${super.getScreenKey()}$contentType"

    override fun getFragment(): Fragment {
        val fragment = MoreMediaFragment()
        // A null content type throws IllegalArgumentException here, when the fragment is built,
        // not at construction.
        fragment.arguments = Bundle().also { bundle: Bundle ->
            requireNotNull(contentType) { "contentType most be null" }
            bundle.putString("contentType", contentType)
        }
        return fragment
    }

    companion object
}
