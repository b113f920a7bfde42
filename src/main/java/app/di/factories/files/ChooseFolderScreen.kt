package app.di.factories.files

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import x.a.a.a.x0.m.j1.b

internal class ChooseFolderScreen(
    private val fromFolderId: String?,
    private val content: ArrayList<String>
) : SupportAppScreen() {
    override fun getFragment(): Fragment =
        ChooseFolderFragment().apply {
            b.a(this) { bundle ->
                bundle.putString(
                    "Extras key - id",
                    fromFolderId
                )
                bundle.putStringArrayList(
                    "Extras key - data",
                    content
                )
            }
        }
}
