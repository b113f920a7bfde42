/*
 * Scales a divider horizontally between 0 and 1 to follow the curtain. The divider goes to 0 only
 * when the curtain is visible, at the default peek height and collapsed; otherwise it goes to 1. A
 * peek-height listener and a slide callback keep isDefaultPeekHeight and the target scale current.
 * All changes go through setEndValue, which skips repeated targets and animates from the current
 * scale over 400 ms.
 */
package app.curtain

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import ru.telvolin.twomem.common.extensions.getFloatWithDimenId
import ru.telvolin.twomem.common.extensions.isVisible
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.curtain.widgets.CurtainBottomSheetBehavior
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

class DividerAnimator(
    val divider: View,
    val curtain: CurtainView
) {
    /**
     * Equals (dimen/curtain_peek_height + dimen/spacing_8)
     */
    private val defaultPeekHeight =
        (divider.getFloatWithDimenId(R.dimen.curtain_peek_height) +
                divider.getFloatWithDimenId(R.dimen.spacing_8)).toInt()

    /**
     * The initial value compares only the peek height, without running the setter. init reassigns
     * it with a visibility check added. A later change runs checkScale.
     */
    var isDefaultPeekHeight = curtain.behavior().peekHeight == defaultPeekHeight
        set(value) {
            if (field == value) return
            field = value
            checkScale(curtainView = curtain)
        }

    /**
     * Both listener objects are built once and registered in init, so one instance of each is
     * attached.
     */
    private val peekListenerLazy = lazy {
        object : CurtainBottomSheetBehavior.PeekHeightListener {
            override fun onPeekHeightChanged(height: Int) {
                isDefaultPeekHeight = height == defaultPeekHeight
            }
        }
    }
    private val callbackLazy = lazy {
        object : CurtainBottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // At a non-default peek height, slides leave the scale exactly as checkScale set
                // it.
                if (!isDefaultPeekHeight) return
                setEndValue(to = if (slideOffset > 0f) SCALE_MAX else SCALE_MIN)
            }
        }
    }

    /**
     * Because endScale starts at SCALE_MAX, the first request for SCALE_MAX returns early.
     * checkScale writes scaleX directly in that case.
     */
    private var endScale = SCALE_MAX
    /**
     * The animator starts with no values; setEndValue sets them before each start.
     */
    val animator = ValueAnimator().apply {
        duration = 400L
        interpolator = AccelerateInterpolator()
        addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            divider.scaleX = value
        }
    }

    init {
        curtain.addPeekHeightListener(peekListenerLazy.value)
        curtain.addBottomSheetCallback(callbackLazy.value)

        val isPeekDefault = checkIsPeekDefault()
        // The setter calls checkScale only when the value changes, so checkScale is also called
        // explicitly below.
        isDefaultPeekHeight = isPeekDefault
        checkScale(curtainView = curtain)
    }

    private fun setEndValue(to: Float) {
        if (endScale == to) return

        endScale = to
        val isAnimationNotRequired = animator.isRunning.not() && divider.scaleX == endScale
        if (isAnimationNotRequired) return

        // The animation starts from the current scaleX, so a reversal part-way continues from
        // where it is. For example, at 0.4 while shrinking, a target of 1 animates from 0.4 to 1.
        animator.setFloatValues(divider.scaleX, endScale)
        animator.start()
    }

    /**
     * The curtain must be visible as well as at the default peek height.
     */
    fun checkIsPeekDefault(): Boolean = curtain.isVisible() && curtain.behavior().peekHeight == defaultPeekHeight

    fun checkScale(curtainView: CurtainView) {
        // If any of the three conditions holds, the divider jumps to 1 without animating. Only a
        // visible, collapsed curtain at the default peek height animates down to 0.
        val scale = if (curtainView.isVisible().not() ||
            isDefaultPeekHeight.not() ||
            curtainView.isCollapsed.not()) {
            divider.scaleX = SCALE_MAX
            SCALE_MAX
        } else {
            SCALE_MIN
        }

        setEndValue(to = scale)
    }

}

private const val SCALE_MIN = 0f
private const val SCALE_MAX = 1f
