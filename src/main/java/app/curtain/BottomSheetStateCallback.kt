/*
 * Passes bottom sheet state changes to the click controller, which counts the curtain as expanded
 * only when the sheet is fully expanded and tall enough.
 */
package app.curtain

import android.view.View
import ru.telvolin.twomem.features.curtain.widgets.CurtainBottomSheetBehavior

internal class BottomSheetStateCallback(private val clickController: CurtainClickController) :
    CurtainBottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int) {
        // oldState is not used, and any state other than expanded clears the flag.
        clickController.setExpanded(newState == STATE_EXPANDED && clickController.isCoveringEnoughScreen(clickController.curtainView))
    }
}
