/*
 * Navigation screen that creates an AddMediaFragment and gives it the optional folder id through
 * its arguments Bundle under a fixed key.
 */
package app.di.data

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.media.item.add.AddMediaFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

internal class AddMediaScreen(private val folderId: String? = null) : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return AddMediaFragment().apply {
      arguments = Bundle().also {
        // With no folder id given, the key is still written, holding a null string.
        it.putString("Extras key - id", folderId)
      }
    }
  }

  companion object {
    /**
     * These keys are only declared here; other code reads or writes extras with them.
     */
    const val KEY_ITEMS = "Extras key - data"
    const val KEY_SCREENSHOTS = "screenshots"
  }
}
