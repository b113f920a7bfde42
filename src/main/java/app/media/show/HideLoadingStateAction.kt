/*
 * Serves as the loading-finished action for a page. It hides both the error group and the progress
 * bar in the holder's view and ignores which strategy finished.
 */
package app.media.show

import androidx.constraintlayout.widget.Group
import app.core.ResourceIds
import app.di.providers.ViewUtils
import app.glide.Strategy
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class HideLoadingStateAction(
    private val holder: LayoutContainerViewHolder
): (Strategy) -> Unit {

    override fun invoke(strategy: Strategy) {
        with(holder.containerView.findViewById<Group>(ResourceIds.error)) {
            ViewUtils.hide(this)
        }

        with(holder.containerView.findViewById<CircleProgressBar>(ResourceIds.progress)) {
            ViewUtils.hide(this)
        }
    }
}
