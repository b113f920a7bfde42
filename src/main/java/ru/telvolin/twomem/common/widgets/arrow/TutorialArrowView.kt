/*
 * Draws a tutorial arrow beside the first visible view in a list of anchors and fades it in or
 * out. show and hide set whether the arrow should display, while an upload flag overrides that and
 * keeps the arrow hidden. Both paths attach or detach one shared global layout listener on every
 * anchor view. updatePosition picks the anchor and sets the bounds of the normal or mirrored
 * drawable, and onDraw paints only after a position has been found.
 */
package ru.telvolin.twomem.common.widgets.arrow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import drawables.DrawableLoader
import listeners.LayoutListener
import ru.telvolin.twomem.R

class TutorialArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_MODE
) : View(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_MODE = 0
        private const val ANIMATION_DURATION = 300L
    }

    var anchors: Sequence<Anchor> = emptySequence()
        set(value) {
            // Detaches the listener from the old anchors before replacing them, so views no longer
            // in the list stop holding it.
            setLayoutListenerEnabled(false)
            field = value
            setLayoutListenerEnabled(shouldShow)
        }

    private var shouldShow = false

    private var uploadStatus = false

    private var positioned = false
    private var mirrored = false

    private val arrowDrawable = DrawableLoader.loadDrawable(context, R.drawable.ic_arrow_if_empty)
    private val mirroredArrowDrawable =
        DrawableLoader.loadDrawable(context, R.drawable.ic_arrow_if_empty_mirrored)
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = LayoutListener(this)

    private fun setShouldShow(shouldShow: Boolean) {
        this.shouldShow = shouldShow
        // While an upload is in progress the arrow is faded out and unhooked, but shouldShow is
        // still remembered for when the upload ends.
        if (!uploadStatus) {
            setLayoutListenerEnabled(shouldShow)
            animateAlpha(shouldShow)
            invalidate()
        } else {
            setLayoutListenerEnabled(false)
            animateAlpha(false)
            invalidate()
        }
    }

    private fun setUploadStatus(uploadStatus: Boolean) {
        // Repeated identical statuses are ignored, so the fade animation does not restart.
        if (this.uploadStatus == uploadStatus) return
        this.uploadStatus = uploadStatus

        setShouldShow(shouldShow)
    }

    fun animateAlpha(shouldShow: Boolean) {
        val anim = if (shouldShow) {
            AlphaAnimation(0F, 1F)
        } else {
            AlphaAnimation(1F, 0F)
        }
        anim.duration = ANIMATION_DURATION
        // fillAfter keeps the final alpha, so a faded-out view stays invisible after the animation
        // ends.
        anim.fillAfter = true
        this.startAnimation(anim)
    }

    fun updatePosition() {
        // Anchors are checked in order, and the first shown one with a visible on-screen rectangle
        // wins.
        val targetWithRect = anchors
            .filter { it.view.isShown }
            .mapNotNull { anchor ->
                val rect = Rect()
                if (anchor.view.getGlobalVisibleRect(rect)) {
                    anchor to rect
                } else {
                    null
                }
            }
            .firstOrNull()

        if (targetWithRect == null) {
            // With no usable anchor the arrow is marked unpositioned, which makes onDraw skip it.
            if (positioned) {
                positioned = false
                invalidate()
            }
            return
        }

        val (anchor, rect) = targetWithRect

        val drawable = if (anchor.flipped) {
            mirroredArrowDrawable
        } else {
            arrowDrawable
        }

        val anchorX = when (anchor.side) {
            AnchorSide.START -> rect.left
            AnchorSide.CENTER -> rect.centerX()
            AnchorSide.END -> rect.right
        }

        val anchorY = rect.top

        // Calculate drawable bounds with offset
        val x = anchorX + anchor.offsetX
        val y = anchorY + anchor.offsetY
        // The anchor point becomes the bottom-left corner for a flipped arrow and the bottom-right
        // corner otherwise. For example, rect left 100, top 400, side START, offset (10, -5) and
        // an unflipped 48x48 drawable give bounds (62, 347, 110, 395).
        val drawableRect = if (anchor.flipped) {
            Rect(x, y - drawable.intrinsicHeight, x + drawable.intrinsicWidth, y)
        } else {
            Rect(
                x - drawable.intrinsicWidth,
                y - drawable.intrinsicHeight,
                x,
                y
            )
        }

        // Don't invalidate if nothing changed
        if (drawable.bounds == drawableRect && mirrored == anchor.flipped && positioned) return

        positioned = true
        drawable.bounds = drawableRect

        // Each drawable keeps its own bounds, so mirrored records which one onDraw must paint.
        mirrored = anchor.flipped

        invalidate()
    }

    fun updateUploadStatus(uploadStatus: Boolean) {
        setUploadStatus(uploadStatus)
    }

    fun show() = setShouldShow(true)

    fun hide() = setShouldShow(false)

    fun setLayoutListenerEnabled(enabled: Boolean) {
        if (enabled) {
            anchors.forEach { anchor ->
                anchor.view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        } else {
            anchors.forEach { anchor ->
                anchor.view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (shouldShow && positioned) {
            canvas.save()
            val drawable = if (mirrored) {
                mirroredArrowDrawable
            } else {
                arrowDrawable
            }
            drawable.draw(canvas)
            canvas.restore()

            super.onDraw(canvas)
        }
    }
}
