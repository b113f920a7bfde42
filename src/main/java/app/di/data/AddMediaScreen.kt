package app.di.data

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.media.item.add.AddMediaFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

internal class AddMediaScreen(private val folderId: String? = null) : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return AddMediaFragment().apply {
      x.a.a.a.x0.m.j1.b.a(this) {
        it.putString("Extras key - id", folderId)
      }
    }
  }

  companion object
}
