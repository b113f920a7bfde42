/*
 * Draws a soft shadow behind its content by painting a transparent shape with a shadow layer, so
 * only the shadow shows. Attributes read once in init set the colour, blur radius, offsets, shape
 * and which sides get room. onMeasure turns these into padding and into the bounds of the shape,
 * and onDraw rebuilds the paint on each frame before drawing a rounded rectangle or a circle in
 * those bounds. A press or release on the first child starts a short ValueAnimator that reports to
 * ShadowUpdateListener.
 */
package ru.telvolin.twomem.common.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

import app.core.AppStyleables
import app.core.common.shadow.ShadowUpdateListener

import ru.telvolin.twomem.R

class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()

    private var valueAnimator: ValueAnimator? = null

    private var shadowSide = SHADOW_SIDE_ALL
    private var shadowShape: Int = SHADOW_SHAPE_ROUND
    private var shadowDy = 0f
    private var shadowDx = 0f

    private var shadowColor: Int =  0
    private var shadowRadius  =  0f

    private var minOffsetShadow = 0f
    private var maxOffsetShadow = 0f
    private var offsetBottom = 0f

    init {
        // Hardware acceleration before API 28 applies setShadowLayer only to text, so the software
        // layer keeps the shape's shadow visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // ViewGroups skip onDraw by default, and without this line no shadow would be drawn.
        setWillNotDraw(false)

        // Attribute indices: 0 color, 1 dx, 2 dy, 3 radius, 4 shape, 5 side
        context.obtainStyledAttributes(attrs, AppStyleables.ShadowLayout)?.run {
            shadowColor = getColor(0, Color.BLACK)
            shadowRadius = getDimension(3, 0f)
            shadowDx = getDimension(1, (Resources.getSystem().displayMetrics.density * 0f).toInt().toFloat())
            shadowDy = getDimension(2, (0f * Resources.getSystem().displayMetrics.density).toInt().toFloat())
            // The side is a bit mask of SHADOW_SIDE_* flags, and it defaults to all four sides.
            shadowSide = getInt(5, SHADOW_SIDE_ALL)
            shadowShape = getInt(4, SHADOW_SHAPE_ROUND)
            recycle()
        }

        setUpShadowPaint()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the first child gets the listener, and none is set if the layout has no child when
        // attached.
        getChildAt(0)?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startAnimation(shadowRadius / 3, false)
                }
                MotionEvent.ACTION_UP -> {
                    startAnimation(shadowRadius / 3, true)
                    offsetBottom = 0f
                }
            }
            // Returning false leaves the event to the child, so its own clicks still work.
            false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The paint is rebuilt on every draw, so values changed by the setters take effect on the
        // next frame.
        setUpShadowPaint()

        when (shadowShape) {
            SHADOW_SHAPE_ROUND -> {
                val corner = context.resources.getDimensionPixelSize(R.dimen.spacing_8).toFloat()

                canvas.drawRoundRect(rectF, corner, corner, paint)
            }
            SHADOW_SHAPE_CIRCLE -> {
                // The diameter is the shorter side of the bounds, so the circle fits inside them.
                canvas.drawCircle(
                    rectF.centerX(),
                    rectF.centerY(),
                    rectF.width().coerceAtMost(rectF.height()) / 2,
                    paint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This local name hides the field and adds 5 dp, truncated to whole pixels. For example, a
        // radius of 10 at density 2 gives 20.
        val shadowRadius = shadowRadius + (5 * Resources.getSystem().displayMetrics.density).toInt()

        var left = 0f
        var top = 0f
        var right = measuredWidth.toFloat()
        var bottom = measuredHeight.toFloat()

        var paddingLeft = 0
        var paddingTop = 0
        var paddingRight = 0
        var paddingBottom = 0

        // Each flagged side gets padding equal to the extended radius, and the shape's bounds move
        // in by the same amount.
        if ((shadowSide and SHADOW_SIDE_LEFT) == SHADOW_SIDE_LEFT) {
            paddingLeft = shadowRadius.toInt()
            left = shadowRadius
        }
        if ((shadowSide and SHADOW_SIDE_TOP) == SHADOW_SIDE_TOP) {
            paddingTop = shadowRadius.toInt()
            top = shadowRadius
        }
        if ((shadowSide and SHADOW_SIDE_RIGHT) == SHADOW_SIDE_RIGHT) {
            paddingRight = shadowRadius.toInt()
            right = (measuredWidth - shadowRadius)
        }
        if ((shadowSide and SHADOW_SIDE_BOTTOM) == SHADOW_SIDE_BOTTOM) {
            paddingBottom = shadowRadius.toInt()
            bottom = (measuredHeight - shadowRadius)
        }
        // Only positive offsets add room, and they add it on the bottom and right. Negative
        // offsets add nothing.
        if (shadowDy > 0) {
            bottom -= shadowDy
            paddingBottom += shadowDy.toInt()
        }
        if (shadowDx > 0) {
            right -= shadowDx
            paddingRight += shadowDx.toInt()
        }

        // The extra insets apply to left, top and right but not bottom, so the shape is narrower
        // than the padded area.
        left += context.resources.getDimensionPixelSize(R.dimen.spacing_16)
        top += context.resources.getDimensionPixelSize(R.dimen.spacing_12)
        right -= context.resources.getDimensionPixelSize(R.dimen.spacing_16)

        rectF[left, top, right] = bottom
        // This uses the field radius, not the extended one. For example, bottom 100 and radius 12
        // give a range from 96 to 100.
        minOffsetShadow = bottom - this.shadowRadius / 3
        maxOffsetShadow = bottom
        // Children were already measured with the old padding. When the padding changes,
        // setPadding requests a new layout, which uses the new values.
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    fun setShadowColor(shadowColor: Int) {
        this.shadowColor = shadowColor
        // A new layout is needed because the radius and colour feed into the padding and bounds
        // that onMeasure computes.
        this.requestLayout()
        this.postInvalidate()
    }

    fun setShadowRadius(shadowRadius: Float) {
        this.shadowRadius = shadowRadius
        this.requestLayout()
        this.postInvalidate()
    }

    private fun setUpShadowPaint() {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = Color.TRANSPARENT

        val shadowRadius = shadowRadius
        val shadowDx = shadowDx
        val shadowDy = shadowDy

        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }

    private fun startAnimation(value: Float, up: Boolean) {
        // The running animation is cancelled first, so a press and a release never animate at the
        // same time.
        valueAnimator?.cancel()
        // With a single value, the animator runs from 0 to that value over 200 ms.
        val valueAnimator = ValueAnimator.ofFloat(value)
        valueAnimator.addUpdateListener(ShadowUpdateListener(this, up))
        valueAnimator.duration = 200
        valueAnimator.start()
        this.valueAnimator = valueAnimator
    }

    companion object {
        const val SHADOW_SHAPE_ROUND = 1
        const val SHADOW_SHAPE_CIRCLE = 16

        /**
         * Each side has its own bit, so sides can be combined with `or`.
         */
        private const val SHADOW_SIDE_BOTTOM = 0x1000
        private const val SHADOW_SIDE_RIGHT = 0x100
        private const val SHADOW_SIDE_TOP = 0x10
        private const val SHADOW_SIDE_LEFT = 0x1
        private const val SHADOW_SIDE_ALL = (SHADOW_SIDE_BOTTOM or SHADOW_SIDE_TOP or SHADOW_SIDE_RIGHT or SHADOW_SIDE_LEFT)
    }
}
