/*
 * Spotlights the fragment's bucket container with corners sized to the default card radius, then
 * schedules two SwipeLayoutAction steps (0 at 500 ms, 1 at 1000 ms) and step 2 on dismiss, each
 * handed this action. requireView throws when the fragment has no view, so call this only after
 * view creation. A null builder result shows nothing.
 */
package app.di.factory

import androidx.annotation.IdRes
import app.tutorial.TutorialBuilder
import app.tutorial.ViewTarget
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.optimization.OptimizationFragment
import unnamed.SwipeLayoutAction

class BucketTutorialAction(
    private val f: OptimizationFragment
) : Function0<Unit> {

    override fun invoke() {
        val resources = f.resources
        val dimenDefaultCorners = resources.getDimension(R.dimen.card_default_corners)
        @IdRes val viewId = R.id.incBucketContainer
        val target = ViewTarget(
            view = f.requireView().findViewById(viewId),
            corners = dimenDefaultCorners
        )
        TutorialBuilder.create(target, f)?.apply {
            id = "bucket tutorial"
            addAction(500L, SwipeLayoutAction(0, this@BucketTutorialAction))
            addAction(1000L, SwipeLayoutAction(1, this@BucketTutorialAction))
            dismissDelay = 1000
            onDismiss = SwipeLayoutAction(2, this@BucketTutorialAction)
            show()
        }
    }

}
