/*
 * Routes a deep link Uri to a flow screen: the Uri host is the key into a fixed table of screens,
 * and a match is passed to the given Cicerone router. The table is built once, on first use, by
 * ScreensProvider and then shared by every handler instance, so each navigation for a key reuses
 * the same screen object.
 */
package app.core2

import android.net.Uri
import ru.terrakok.cicerone.android.support.SupportAppScreen
import app.contacts.ContactsFlowFragmentScreen
import app.files.selection.FilesFlowScreen
import app.content.progress.MediaFlowFragmentFactory
import app.albums.list.AlbumsScreen
import app.more.MoreFlowScreen
import app.support.WriteToUsFragmentFactory
import app.support2.SupportScreen
import app.di.factory.OptimizationFlowScreen
import app.bucket.trash.BucketFragmentFactory
import app.provider.limits.TariffChoiceScreen
import ru.terrakok.cicerone.Router

class DeeplinkHandler {

    fun handle(data: Uri?, flowRouter: Router) {
        // A null Uri or a Uri without a host becomes the empty key, which matches nothing, so no
        // navigation happens; keys match exactly, so host "TARIFF" opens
        // TariffChoiceScreen("change") while "tariff" opens nothing.
        val type = data?.host ?: ""
        val screen = screens[type]
        if (screen != null) flowRouter.navigateTo(screen)
    }

    companion object {

        /**
         * Using lazy with a function object puts off building the map and its screen instances
         * until the first handle call.
         */
        private val screens: Map<String, SupportAppScreen> by lazy(ScreensProvider)
    }

    object ScreensProvider : () -> Map<String, SupportAppScreen> {

        override fun invoke(): Map<String, SupportAppScreen> = mapOf(
            "GALLERY" to MediaFlowFragmentFactory(),
            "CONTACTS" to ContactsFlowFragmentScreen(),
            "FILES" to FilesFlowScreen(),
            "OPTIMIZATION" to OptimizationFlowScreen(),
            "MORE" to MoreFlowScreen(),
            "BUCKET" to BucketFragmentFactory(),
            "TARIFF" to TariffChoiceScreen("change"),
            "SUPPORT" to SupportScreen(),
            "WRITE_TO_US" to WriteToUsFragmentFactory(),
            "ALBUMS" to AlbumsScreen()
        )
    }
}
