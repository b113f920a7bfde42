/*
 * Shared mutable state for one anchored popup, used by the show, position and fade-out listeners;
 * popupView and popupWindow are lateinit and must be assigned before any of those listeners fire.
 */
package app.albums.list

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import ru.telvolin.twomem.R

class PopupController(
    val context: Context,
    val anchorView: View
) {
    lateinit var popupView: View
    lateinit var popupWindow: PopupWindow
    var popupX = 0
    var popupY = 0
    var isDismissing = false
    var isAnimationEnded = false

    val popupWidth = context.resources.getDimensionPixelSize(R.dimen.spacing_50)
    val popupHeight = context.resources.getDimensionPixelSize(R.dimen.spacing_50)
}
