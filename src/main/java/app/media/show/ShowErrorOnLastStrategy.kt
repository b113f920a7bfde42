/*
 * Receives the index of a failed strategy. Only when that index is the last one (for example,
 * index 2 of three strategies) does it show the error group and hide the progress bar. Failures at
 * earlier indexes change nothing.
 */
package app.media.show

import androidx.constraintlayout.widget.Group
import app.core.ResourceIds
import app.di.providers.ViewUtils
import app.glide.Strategy
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class ShowErrorOnLastStrategy(
    private val holder: LayoutContainerViewHolder
) : (Int, List<Strategy>) -> Unit {

    override fun invoke(index: Int, glideStrategies: List<Strategy>) {
        if (glideStrategies.size - 1 == index) {
            with(holder.containerView.findViewById<Group>(ResourceIds.error)) {
                ViewUtils.show(this)
            }
            with(holder.containerView.findViewById<CircleProgressBar>(ResourceIds.progress)) {
                ViewUtils.hide(this)
            }
        }
    }
}
