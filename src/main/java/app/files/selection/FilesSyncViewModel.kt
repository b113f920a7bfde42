/*
 * Screen-args fragment that always builds the FOLDER screen and ignores its arguments. It starts a
 * file sync every time eventsFlow is called, then returns the parent's event flow.
 */
package app.files.selection

import android.os.Bundle
import app.provider.cache.SyncManager
import app.flow.fragment.ScreenArgsFragment
import app.core2.Screen
import io.reactivex.Flowable
import ru.telvolin.twomem.common.presentation.viewmodel.Event

class FilesSyncViewModel(

    private val syncManager: SyncManager

) : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): ru.terrakok.cicerone.Screen {
        return blockFeatureUseCase.createScreen(Screen.FOLDER, null)
    }

    override fun eventsFlow(): Flowable<Event> {
        syncManager.syncFiles()

        return super.eventsFlow()
    }
}
