/*
 * Describes a navigation screen that creates ChooseForOpenFragment with the intent action, file
 * name and optional size, under the keys ChooseForOpenViewModel.obtainArguments reads.
 */
package app.files.open.document

import androidx.fragment.app.Fragment
import d.b.a.h.a.SupportAppScreen
import ru.telvolin.twomem.features.files.open.document.ChooseForOpenFragment
import x.a.a.a.x0.m.j1.a

data class ChooseForOpenScreen(
    private val fileName: String,
    private val action: String,
    private val size: String?
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return ChooseForOpenFragment().apply {
            a {
                putString("intentAction", action)
                putString("fileName", fileName)
                // size may be null, which leaves the view model's subtitle null.
                putString(SIZE, size)
            }
        }
    }

    companion object {
        const val SIZE = "size"
    }
}
