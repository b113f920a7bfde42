/*
 * Runnable that slides a view down over 200 ms. When the animation ends it hides the view and
 * pushes navigation info on the owning fragment that selects the optimization tab.
 */
package app.bucket.trash

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.di.providers.AnimationListenerAdapter
import ru.telvolin.twomem.R

class TrashViewHideRunnable(val fragment: BucketFragment,val view:View) : Runnable {
    override fun run() {
        // Only Y moves, from 0 to the view's own height, so the view ends just below where it
        // started.
        TranslateAnimation(
            0.0f,
            0.0f, 0.0f, view.height.toFloat()

        ).apply {
            duration = 200L
            fillAfter = true
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                    fragment.navigationInfo().apply {
                        withTabItemId(R.id.optimization)
                        pushNavigationInfo()
                    }
                }
            })
        }.let { view.startAnimation(it) }
    }
}
