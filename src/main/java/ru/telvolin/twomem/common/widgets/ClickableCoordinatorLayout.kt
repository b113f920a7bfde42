package ru.telvolin.twomem.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * CoordinatorLayout, который по [setDisableEvents] перестаёт пропускать нажатия мимо детей
 * с поведением (например, мимо развёрнутой шторки)
 */
class ClickableCoordinatorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var disableEvents = false

    /**
     * Жест, начатый мимо детей с поведением, поглощается целиком
     */
    private var swallowGesture = false

    fun setDisableEvents(disableEvents: Boolean) {
        this.disableEvents = disableEvents
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture, on the down event, so later moves are not judged by where
            // they land.
            swallowGesture = disableEvents && !isOverBehaviorChild(ev.x.toInt(), ev.y.toInt())
        }
        // Read before the reset, so the closing up or cancel event is swallowed too.
        val swallow = swallowGesture
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            swallowGesture = false
        }
        // A swallowed event returns true and never reaches the children.
        return swallow || super.dispatchTouchEvent(ev)
    }

    /**
     * Only visible children with a behavior count.
     */
    private fun isOverBehaviorChild(x: Int, y: Int): Boolean = (0 until childCount)
        .map(::getChildAt)
        .any { child ->
            (child.layoutParams as? LayoutParams)?.behavior != null &&
                child.visibility == VISIBLE &&
                isPointInChildBounds(child, x, y)
        }
}
