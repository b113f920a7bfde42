package app.files.selection

import android.os.Bundle
import app.provider.cache.SyncManager
import app.ui.base.NamedEvent
import app.flow.fragment.ScreenArgsFragment
import core.Screen

class FilesSyncViewModel(

    private val syncManager: SyncManager

) : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): d.b.a.g {
        return screenProvider.create(Screen.FOLDER, null)
    }

    override fun eventsFlow(): t0.a.g<NamedEvent> {
        syncManager.syncFiles()

        return eventPublisher
    }
}
