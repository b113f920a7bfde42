/*
 * Mirrors load progress onto the holder's circular bar, using the reported total as the maximum.
 * For example, 300 of 1000 gives a max of 1000 and a progress of 300.
 */
package app.media.show

import app.core.ResourceIds
import app.glide.ProgressListener
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class ProgressBarListener(
    private val holder: LayoutContainerViewHolder
) : ProgressListener {

    override fun getGranularity(): Float = 0.2f

    override fun onProgress(current: Long, total: Long) {
        holder.containerView.findViewById<CircleProgressBar>(ResourceIds.progress).also { progressBar ->
            progressBar.setMax(total.toInt())
            progressBar.setProgress(current.toFloat())
        }
    }
}
