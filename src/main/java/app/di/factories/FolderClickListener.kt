/*
 * Opens the search screen when the folder's transparent button is tapped. Before navigating, it
 * sends pause and stop to the fragment's disposable binder and blocks the fragment's events. The
 * result callback then replays start, unblocks events, resubscribes, replays resume and unlocks
 * the tapped view, in that order.
 */
package app.di.factories

import android.view.View
import androidx.lifecycle.Lifecycle
import app.di.providers.ViewUtils
import app.files.search.FilesSearchFactory
import ru.telvolin.twomem.common.presentation.view.DisposableBinder

class FolderClickListener(private val fragmentHolder: FolderViewBinder, private val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        // The view stays locked until the search result callback unlocks it.
        ViewUtils.lockView(view)
        val fragment = fragmentHolder.fragment
        fragment.run {
            // lifecycle events stay paused while the search screen is open
            val binder = (disposableBinder as DisposableBinder).apply {
                onEvent(fragment, Lifecycle.Event.ON_PAUSE)
                onEvent(fragment, Lifecycle.Event.ON_STOP)
            }
            eventsBlocked = true
            (viewModel as FolderViewModel).run {
                // Any result from search, whatever its code, runs the restore steps below.
                router.navigateToForResult(FilesSearchFactory(), ActionCallback {
                    binder.onEvent(fragment, Lifecycle.Event.ON_START)
                    fragment.eventsBlocked = false
                    // The fragment resubscribes after its events are unblocked and before
                    // ON_RESUME reaches the binder.
                    fragment.subscribeToEvents()
                    binder.onEvent(fragment, Lifecycle.Event.ON_RESUME)
                    ViewUtils.unlockView(this@FolderClickListener.view)
                })
            }
        }
    }
}
