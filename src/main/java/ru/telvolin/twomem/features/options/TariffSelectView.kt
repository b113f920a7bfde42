/*
 * Custom view that outlines a rounded rectangle in the theme accent color. Paints are configured
 * once in init, and sizes are read from dimension resources on first use, so each onDraw only
 * reuses them.
 */
package ru.telvolin.twomem.features.options

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

import ru.telvolin.twomem.R

import themes.resolveThemeColor

class TariffSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bounds = Rect()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    private val rectCorners by lazy {
        resources.getDimension(R.dimen.spacing_10)
    }
    /**
     * A point at 40° from the horizontal at the item_height_36 distance; for a length of 100 px
     * that gives x ≈ 76.6 and y ≈ 64.3.
     */
    private val angleSize by lazy {
        val len = resources.getDimension(R.dimen.item_height_36)
        val x = cos(40.0 * PI / 180.0).toFloat() * len
        val y = sin(40.0 * PI / 180.0).toFloat() * len
        PointF(x, y)
    }

    init {
        strokePaint.color = resolveThemeColor(context, R.attr.colorAccent)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = context.resources.getDimension(R.dimen.spacing_2)

        fillPaint.color = resolveThemeColor(context, R.attr.colorAccent)
        fillPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.arcTo(rect.left, rect.top, rect.left + rectCorners * 2, rect.top + rectCorners * 2, 180f, 90f, false)
        path.lineTo(rect.left + angleSize.x, rect.top)
        path.lineTo(rect.left, rect.top + angleSize.y)
        path.close()

        // The outline uses rectCorners as both corner radii and the spacing_2 stroke width,
        // centred on the edges of rect.
        canvas.drawRoundRect(rect, rectCorners, rectCorners, strokePaint)
        super.onDraw(canvas)
    }
}
