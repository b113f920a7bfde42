/*
 * Sets the curtain view's peek height from the folder state each time it is invoked with whether
 * the loaded content is empty. Nothing happens when the fragment has no curtain view.
 */
package app.di.factories

import androidx.constraintlayout.widget.Barrier
import app.core.ResourceIds
import app.di.providers.ViewUtils
import ru.telvolin.twomem.features.files.folder.FolderFragment

class CurtainPeekHeightUpdater(private val fragment: FolderFragment) : (Boolean) -> Unit {
    override fun invoke(isContentLoadedAndEmpty: Boolean) {
        fragment.curtainView?.apply {
            when {
                (fragment.viewModel as FolderViewModel).sharedAsLink -> setDefaultPeekHeight()
                // The content height is the top of the appbar barrier, or 0 when that barrier is
                // missing, plus the measured height of the content view.
                isContentLoadedAndEmpty -> setContentPeekHeight((contentView.findViewById<Barrier>(ResourceIds.appbarBarrier)?.top ?: 0) + ViewUtils.measure(contentView))
                else -> setFullPeekHeight()
            }
        }
    }
}
