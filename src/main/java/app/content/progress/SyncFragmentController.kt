/*
 * Fragment that starts media syncing when created and opens the gallery as its screen.
 */
package app.content.progress

import android.os.Bundle
import app.provider.cache.SyncManager
import app.flow.fragment.ScreenArgsFragment
import ru.terrakok.cicerone.Screen
import app.di.services.GalleryScreen

class SyncFragmentController(
        private val syncManager: SyncManager
) : ScreenArgsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of this fragment.
        syncManager.syncMedia()
    }

    override fun createScreen(args: Bundle?): Screen =
            GalleryScreen()
}
