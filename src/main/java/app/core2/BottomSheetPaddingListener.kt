/*
 * Keeps the flow container's bottom padding equal to the padding that the curtain bottom sheet
 * behavior reports.
 */
package app.core2

import ru.telvolin.twomem.app.AppActivity
import android.widget.FrameLayout
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.curtain.widgets.CurtainBottomSheetBehavior

class BottomSheetPaddingListener(private val activity: AppActivity)
    : CurtainBottomSheetBehavior.PaddingListener {

    override fun onBottomPaddingChanged(bottomPadding: Int) {
        // The container is looked up on every call, and its left, top and right padding are
        // reread, so only the bottom changes; for example, a report of 120 gives a bottom padding
        // of 120.
        val container = activity.findViewById<FrameLayout>(R.id.flowContainer)
        container.setPadding(container.paddingLeft, container.paddingTop,
                container.paddingRight, bottomPadding)
    }

}
