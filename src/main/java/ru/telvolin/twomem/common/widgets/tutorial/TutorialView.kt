/*
 * Draws a dimmed layer over its whole area with a hole cut out around a target shape. It then
 * animates a cursor view toward that target and removes itself. A TargetLayoutListener on the
 * target view's tree rebuilds the path on each global layout and redraws when the path changed.
 * That listener also sets ready and starts the finger animation once, using the pending
 * onFingerShowed callback. A confirmed tap, the ON_STOP event or the delay after the animation
 * ends all lead to dismiss, which unregisters the listener, removes the view from its parent and
 * fires onDismissed.
 */
package ru.telvolin.twomem.common.widgets.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Region
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ru.telvolin.twomem.common.extensions.gone
import ru.telvolin.twomem.common.extensions.visible
import app.tutorial.TargetShape
import app.tutorial.ViewTarget
import ru.telvolin.twomem.R
import android.util.TypedValue

class TutorialView(context: Context) : FrameLayout(context), LifecycleObserver {

    internal var ready = false

    var isDismissed = false
        private set

    internal var target: TargetShape? = null
    /**
     * References are followed, so data is the final color value that fills the dimmed area.
     */
    private val maskColor = TypedValue().also { context.theme.resolveAttribute(R.attr.colorDimBackground, it, true) }.data

    private val fingerSize = resources.getDimensionPixelSize(R.dimen.cursor_size)
    /**
     * Built and added as a hidden child only on first access, which happens inside showFinger.
     */
    private val finger by lazy {
        View(this.context).apply {
            layoutParams = LayoutParams(fingerSize, fingerSize)
            elevation = resources.getDimension(R.dimen.spacing_10)
            setBackgroundResource(R.drawable.ic_cursor)
            gone()
            addView(this)
        }
    }

    internal var layoutListener: TargetLayoutListener? = null

    internal var dismissDelay: Long = 0L
    internal var fingerDuration: Long = 0L
    internal var onDismissed: (() -> Unit)? = null

    internal var onFingerShowed: ((TutorialView) -> Unit)? = null

    private val gestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true claims the gesture so the detector keeps receiving events and can
                // confirm a tap.
                override fun onDown(e: MotionEvent?): Boolean = true

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    dismiss()
                    return true
                }
            }
        )

    init {
        // FrameLayout skips onDraw by default, so without this the mask would never be painted.
        setWillNotDraw(false)
        clipChildren = false
    }

    private fun removeTreeObserver() {
        val listener = layoutListener
        val viewTarget = target
        // Only a ViewTarget has a listener to remove, and a dead observer must not be touched.
        if (viewTarget is ViewTarget && listener != null) {
            viewTarget.targetView.viewTreeObserver
                .takeIf { it.isAlive }
                ?.removeOnGlobalLayoutListener(listener)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun hideOnStop() {
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After dismiss the listener is already gone, so it is removed here only for an
        // undismissed overlay.
        if (!isDismissed) {
            removeTreeObserver()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Rebuilds the target path after every measure so the hole follows size changes.
        target?.updatePath()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val path = target?.getPath() ?: return

        // Dim everything except the target's cut-out
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both branches restrict drawing to the area outside the path; the Region.Op form is
            // the only one available before API 26.
            canvas.clipOutPath(path)
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE)
        }

        canvas.drawColor(maskColor)

        // Restored before super so children such as the finger are not clipped by the hole.
        canvas.restore()
        super.onDraw(canvas)
    }

    // Children never receive touches; all input goes to the gesture detector
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    fun dismiss() {
        // Several paths reach dismiss, so this guard makes every call after the first do nothing.
        if (isDismissed) return
        isDismissed = true
        removeTreeObserver()
        (parent as? ViewGroup)?.removeView(this)

        // Keeps a later layout pass from starting the finger after dismissal.
        onFingerShowed = null
        onDismissed?.invoke()
    }

    internal fun showFinger(callback: (TutorialView) -> Unit) {
        val halfSize = fingerSize
        val targetBounds = target?.getBounds() ?: return
        // With fingerSize 48 and a 1920-pixel-high display, the finger starts at x 0, y 912 and
        // ends 16 pixels right of and 16 above the target center.
        val centerY = (context.resources.displayMetrics.heightPixels / 2 - halfSize)

        finger.run {
            gone()
            x = 0.0f
            y = centerY.toFloat()
            clearAnimation()
            visible()
            animate()
                .setDuration(fingerDuration)
                .x(targetBounds.centerX() + (halfSize / 3).toFloat())
                .y(targetBounds.centerY() - (halfSize / 3).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        finger.performClick()

                        // The delayed dismiss is still posted when already dismissed, and dismiss
                        // then does nothing.
                        if (!isDismissed) {
                            callback(this@TutorialView)
                        }

                        this@TutorialView.postDelayed(
                            {
                                dismiss()
                            },
                            dismissDelay
                        )
                    }
                })
        }
    }

    inner class TargetLayoutListener(
        private val target: ViewTarget,
        private val tutorialView: TutorialView
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Layout passes are ignored while the target is detached.
            if (!target.targetView.isAttachedToWindow) return
            val isPathChanged = target.updatePath()

            if (isPathChanged) {
                tutorialView.invalidate()
            }

            // Set on every attached layout pass, whether or not the path changed.
            ready = true
            onFingerShowed?.let {
                showFinger(it)
                // Cleared after starting so the animation runs only once.
                onFingerShowed = null
            }
        }
    }
}
