/*
 * Ties a tutorial arrow to the curtain view. On construction it finds both views in the activity
 * and builds three anchors: below the curtain's two action icons, and above its empty-state
 * button. It hands these anchors to the arrow. From then on the arrow is shown and hidden together
 * with the curtain. Event subscription is delegated to the activity.
 */
package ru.telvolin.twomem.features.arrow

import android.widget.Button
import android.widget.ImageView
import events.EventsSubscriber
import holders.Holder
import ru.telvolin.twomem.R
import ru.telvolin.twomem.R.id as ViewIds
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.widgets.arrow.Anchor
import ru.telvolin.twomem.common.widgets.arrow.TutorialArrowView
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import utils.getDimensionPixels

class ArrowHolder(
    val activity: AppActivity,
) : Holder<Any>, EventsSubscriber by activity {
    /**
     * Both views are looked up once, so they must already be in the activity's layout when the
     * holder is built.
     */
    val curtain: CurtainView = activity.findViewById(ViewIds.curtain)
    val tutorialArrow: TutorialArrowView = activity.findViewById(ViewIds.tutorialArrow)

    init {
        // The height comes from the framework's own dimen resource; getIdentifier returns 0 when
        // no such resource exists, and then no status bar correction is applied.
        val resourceStatusBarId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (resourceStatusBarId > 0) activity.getDimensionPixels(resourceStatusBarId) else 0
        // Every vertical offset subtracts the status bar height. With spacing_8 at 16 px and a 48
        // px bar, the icon anchors get offsetY -32 and the button anchor -64.
        val anchors = listOf(
            Anchor(
                view = curtain.findViewById<ImageView>(ViewIds.curtainSecondAction),
                anchorToTop = false,
                alignment = Anchor.Alignment.LEFT,
                offsetX = activity.resources.getDimension(R.dimen.spacing_8)
                    .toInt(),
                offsetY = activity.resources.getDimension(R.dimen.spacing_8)
                    .toInt() - statusBarHeight
            ),
            Anchor(
                view = curtain.findViewById<ImageView>(ViewIds.curtainFirstAction),
                anchorToTop = false,
                alignment = Anchor.Alignment.LEFT,
                offsetX = activity.resources.getDimension(R.dimen.spacing_8)
                    .toInt(),
                offsetY = activity.resources.getDimension(R.dimen.spacing_8)
                    .toInt() - statusBarHeight
            ),
            Anchor(
                view = curtain.findViewById<Button>(ViewIds.emptyAction),
                anchorToTop = true,
                alignment = Anchor.Alignment.CENTER,
                offsetX = activity.resources.getDimension(R.dimen.spacing_24)
                    .toInt(),
                offsetY = -activity.resources.getDimension(R.dimen.spacing_8)
                    .toInt() - statusBarHeight
            )
        )
        tutorialArrow.anchors = anchors.asSequence()
        // From here on the arrow's visibility follows the curtain's show and hide callbacks.
        curtain.setOnShowListener { tutorialArrow.show() }
        curtain.setOnHideListener { tutorialArrow.hide() }
    }
}
