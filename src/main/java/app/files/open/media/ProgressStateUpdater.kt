/*
 * Used as the failure listener when MediaFileDelegate binds an image. It reverses the state set at
 * the start of binding by showing the error group and hiding the progress bar, whatever position
 * or strategies it receives.
 */
package app.files.open.media

import androidx.constraintlayout.widget.Group
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.show
import app.glide.Strategy
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

// Loading failed: the error replaces the progress
internal class ProgressStateUpdater(
    private val holder: LayoutContainerViewHolder
) : (Int, List<Strategy>) -> Unit {
    override fun invoke(position: Int, strategies: List<Strategy>) {
        holder.containerView.findViewById<Group>(R.id.error).show()
        holder.containerView.findViewById<CircleProgressBar>(R.id.progress).hide()
    }
}
