package ru.telvolin.twomem.features.curtain.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.telvolin.twomem.R
import kotlin.math.tan

/**
 * Стрелка шторки: «галочка» вверх под углом [arrowAngle] (25° у свёрнутой шторки, 0° — прямая линия)
 */
class CurtainArrowImage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Угол наклона половинок стрелки в градусах
     */
    var arrowAngle = 25F

    /**
     * Угол стрелки не меняется, пока она заблокирована
     */
    var isLocked = false

    /**
     * Шторку некуда разворачивать: стрелка рисуется прямой линией
     */
    var forceCollapse = false
        set(value) {
            // Redraws only on a real change. A repeated assignment does nothing.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = context.resources.getDimension(R.dimen.curtain_arrow_stroke)
        color = ContextCompat.getColor(context, R.color.curtain_arrow)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val angle = if (forceCollapse) 0F else arrowAngle
        // The ends are inset by the stroke width so the round caps stay inside the view.
        val inset = paint.strokeWidth
        val left = paddingLeft + inset
        val right = width - paddingRight - inset
        val centerX = (left + right) / 2
        val centerY = (paddingTop + height - paddingBottom) / 2F
        // Rise is tan(angle) times half the arrow's half-width. For a half-width of 40 px at 25°,
        // tan ≈ 0.466 and rise ≈ 9.3 px: the ends sit 9.3 below the centre and the tip 9.3 above
        // it. At 0° the rise is 0 and the line is straight.
        val rise = tan(Math.toRadians(angle.toDouble())).toFloat() * (centerX - left) / 2

        path.reset()
        path.moveTo(left, centerY + rise)
        path.lineTo(centerX, centerY - rise)
        path.lineTo(right, centerY + rise)
        canvas.drawPath(path, paint)
    }
}
