/*
 * Runs when the image load in MediaFileDelegate finishes. Whatever strategy it receives, it hides
 * both the error group and the progress bar of the bound row. ProgressStateUpdater is the
 * counterpart on failure.
 */
package app.files.open.media

import androidx.constraintlayout.widget.Group
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.hide
import app.glide.Strategy
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

// Image loaded: neither the error nor the progress stays visible
internal class ErrorStateUpdater(
    private val holder: LayoutContainerViewHolder
) : (Strategy) -> Unit {
    override fun invoke(strategy: Strategy) {
        holder.containerView.findViewById<Group>(R.id.error).hide()
        holder.containerView.findViewById<CircleProgressBar>(R.id.progress).hide()
    }
}
