package app.di.factories.sync

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import x.a.a.a.x0.m.j1.b

internal class AddFolderScreen(
    private val parentId: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment = AddFolderFragment().apply {
        b.a(this) { bundle ->
            bundle.putString("Extras key - id", parentId)
        }
    }
}
