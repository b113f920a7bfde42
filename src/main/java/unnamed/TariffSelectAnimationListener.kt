package unnamed

import android.animation.ValueAnimator
import ru.telvolin.twomem.features.tariff.TariffSelectView

/**
 * Сдвигает рамку выбранного тарифа вниз (direction = 0) или вверх (direction = 1).
 * Верх рамки смещается на пройденное значение, низ - на значение, умноженное на ratio.
 */
class TariffSelectAnimationListener(
    private val direction: Int,
    private val topStart: Float,
    private val bottomStart: Float,
    private val ratio: Float,
    private val view: TariffSelectView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Any direction other than 0 moves the frame up.
        val sign = if (direction == 0) 1 else -1
        with(view.rectF) {
            top = topStart + sign * value
            // Example: value 10, ratio 0.5, direction 0 gives top +10 and bottom +5.
            bottom = bottomStart + sign * value * ratio
        }
        // Changing rectF alone does not repaint the view.
        view.invalidate()
    }
}
