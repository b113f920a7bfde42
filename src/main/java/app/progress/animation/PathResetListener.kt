/*
 * When the path animation ends, empties both progress bar paths and redraws, so the animated lines
 * vanish.
 */
package app.progress.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class PathResetListener(
    private val progressBar: CircleProgressBar,
    private val bounds: Rect,
    private val cancelButtonDrawableBounds: Rect
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {

        // The same Path objects that the update listener rebuilt each frame are the ones cleared
        // here.
        progressBar.pathes.first.reset()
        progressBar.pathes.first.close()
        progressBar.pathes.second.reset()
        progressBar.pathes.second.close()

        progressBar.invalidate()
    }
}
