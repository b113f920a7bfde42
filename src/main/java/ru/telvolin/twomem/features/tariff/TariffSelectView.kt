/*
 * Draws an accent-coloured rounded outline around a chosen child of a NestedScrollView, with a
 * filled wedge in its top-left corner, and moves the outline when another child is chosen.
 * attachView copies the child's layout bounds into rectView, and onDraw paints rectF, which holds
 * those bounds shifted up by the scroll offset. The first attach places the outline at once. Later
 * ones start a ValueAnimator driven by a TariffSelectAnimationListener and copy the new bounds
 * into rectView only when it ends. A scroll listener keeps rectF in step with scrollY, and a
 * layout listener mirrors the scroll view's keyboard state into isKeyboardOpen.
 */
package ru.telvolin.twomem.features.tariff

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.di.providers.isKeyboardOpen
import ru.telvolin.twomem.R
import unnamed.TariffSelectAnimationListener
import com.google.android.material.color.MaterialColors

class TariffSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val DURATION = 200L
    }

    /**
     * Outline bounds in this view's coordinates, that is rectView minus offsetY; internal, so code
     * elsewhere in the module can read or change it.
     */
    internal val rectF = RectF()
    /**
     * Last copied layout bounds of the attached child, without any scroll offset applied.
     */
    private val rectView = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trapezoidPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trapezoidPath = Path()

    var isAttached = false
        private set

    var isKeyboardOpen = false
    /**
     * Scroll position of dependScrollView, taken when attaching and refreshed by the scroll
     * listener.
     */
    private var offsetY = 0

    private val rectCorners by lazy { context.resources.getDimension(R.dimen.spacing_10)  }
    /**
     * Leg lengths of the corner wedge: x is about 0.766 and y about 0.643 of item_height_36.
     */
    private val angleSize by lazy {
        val length = context.resources.getDimension(R.dimen.item_height_36)
        // 0.698132 rad is 40 degrees
        return@lazy PointF(Math.cos(0.698132).toFloat() * length, length * Math.sin(0.698132).toFloat())
    }
    private var attachedView: View? = null

    init {
        with(paint) {
            color = MaterialColors.getColor(context, R.attr.colorAccent, 0)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.spacing_2)
        }
        with(trapezoidPaint) {
            color = MaterialColors.getColor(context, R.attr.colorAccent, 0)
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt every frame from rectF, because rectF moves on scroll and during
        // animation. It follows the top-left corner arc, runs back along the top edge, then goes
        // down the left edge, forming a filled corner piece.
        trapezoidPath.reset()
        with(rectF) {
            with(trapezoidPath) {
                arcTo(left, top, left + rectCorners * 2, top + rectCorners * 2, 180f, 90f, false)
                lineTo(left + angleSize.x, top)
                lineTo(left, top + angleSize.y)
                close()
            }
            canvas.drawRoundRect(rectF, rectCorners, rectCorners, paint)
            // The outline is drawn even before any attach, but the wedge only once a child is set.
            if (attachedView != null) {
                canvas.drawPath(trapezoidPath, trapezoidPaint)
            }
        }
        super.onDraw(canvas)
    }

    fun attachView(view: View, dependScrollView: NestedScrollView) {
        // Choosing the current child again does nothing, so no animation restarts.
        if (attachedView != null && attachedView == view) return
        attachedView = view
        offsetY = dependScrollView.scrollY
        if (!isAttached) {
            isAttached = true
            updateBounds(view)
            rectF.set(
                rectView.left.toFloat(),
                rectView.top.toFloat() - offsetY,
                rectView.right.toFloat(),
                rectView.bottom.toFloat() - offsetY
            )
            invalidate()
        } else {
            with(rectF) {
                val topStart = top
                val bottomStart = bottom
                // Example: with rectF top 100 and bottom 150, a new child at top 300 and bottom
                // 380, and offsetY 50, length = |250 − 100| = 150 and ratio = |330 − 150| / 150 =
                // 1.2. Since 250 > 100, direction 0 is chosen.
                val length = Math.abs(view.top.toFloat() - offsetY - topStart)
                val ratio = Math.abs(view.bottom - offsetY - bottomStart) / length
                // If the new top equals the current one, neither branch runs and no animation
                // starts.
                when {
                    view.top - offsetY > top -> {
                        animate(TariffSelectAnimationListener(0, topStart, bottomStart, ratio, this@TariffSelectView), length) { updateBounds(view) }
                    }
                    view.top - offsetY < top -> {
                        animate(TariffSelectAnimationListener(1, topStart, bottomStart, ratio, this@TariffSelectView), length) { updateBounds(view) }
                    }
                }
            }
        }

        // Setting this replaces any earlier scroll listener on that scroll view; it recomputes the
        // vertical edges from rectView and the new scrollY.
        dependScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            offsetY = scrollY
            with(rectF) {
                top = rectView.top.toFloat() - scrollY
                bottom = rectView.bottom.toFloat() - scrollY
                invalidate()
            }
        }
        // The flag changes only when the scroll view's keyboard state differs from it.
        dependScrollView.viewTreeObserver.addOnGlobalLayoutListener {
            when {
                dependScrollView.isKeyboardOpen && !this@TariffSelectView.isKeyboardOpen -> this@TariffSelectView.isKeyboardOpen = true
                !dependScrollView.isKeyboardOpen && this@TariffSelectView.isKeyboardOpen -> this@TariffSelectView.isKeyboardOpen = false
            }
        }
    }

    /**
     * These are layout positions relative to the child's parent, not screen positions.
     */
    private fun updateBounds(view: View) {
        rectView.apply {
            left = view.left
            top = view.top
            right = view.right
            bottom = view.bottom
        }
    }

    private fun animate(
        animatorUpdateListener: ValueAnimator.AnimatorUpdateListener,
        ratio: Float,
        onAnimationEnd: () -> Unit
    ) {
        // Animates toward the passed top-edge distance, so every move lasts DURATION whatever the
        // distance.
        val anim = ValueAnimator.ofFloat(ratio)
        anim.duration = DURATION
        anim.addUpdateListener(animatorUpdateListener)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // attachView passes updateBounds here, so rectView takes the new child's bounds
                // only after the motion finishes.
                onAnimationEnd()
            }
        })
        anim.start()
    }

}
