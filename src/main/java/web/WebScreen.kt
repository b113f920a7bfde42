package web

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.web.WebFragment

/** Экран встроенного браузера со страницей [request]. */
class WebScreen(private val request: WebRequest) : FragmentScreen() {

    /**
     * The request travels as a Parcelable under REQUEST_KEY.
     */
    override fun createFragment(): Fragment = WebFragment().apply { arguments = bundleOf(REQUEST_KEY to request) }

    companion object {
        const val REQUEST_KEY = "web_request"
    }
}
