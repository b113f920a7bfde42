/*
 * Draws a circular progress ring and, depending on a ProgressState, overlays icons for cancel,
 * play, pause, done, error and restart, plus two animated filled paths in ERROR. setProgressState
 * records the previous state, clears the animation flags and requests layout. onMeasure then sizes
 * the view either as one square or as two squares with a spacing gap, and places every drawable.
 * onDraw chooses what to paint by state, and on the first draw of CANCEL or ERROR it starts a
 * one-second ValueAnimator whose listeners receive this view. Touches store the last coordinates
 * so the click handler can tell which half an ERROR click hit.
 */
package ru.telvolin.twomem.common.presentation.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import app.progress.animation.DrawableBoundsUpdateListener
import app.progress.animation.DrawableOffsetUpdateListener
import app.progress.animation.ProgressEndListener
import app.progress.animation.SweepEndListener
import ru.telvolin.twomem.R

class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Written on every touch event in onTouchEvent and read by the click listener. The values are
     * view-local pixels, because MotionEvent.x and y are relative to this view.
     */
    private var lastXClick = 0
    private var lastYClick = 0

    /**
     * Each flag makes onDraw start its animator only on the first frame after entering CANCEL or
     * ERROR. setProgressState clears both flags.
     */
    private var isInErrorAnimation = false
    private var isInCancelAnimation = false
    /**
     * While true, onDraw in ERROR skips rebuilding pathes and paints whatever they already hold.
     * setProgressState clears it.
     */
    var isInPathesAnimation = false
    /**
     * setProgressState sets this to true only when the previous state was RUNNING. In CANCEL it
     * selects the lone error icon over the cancel button plus restart icon, and it also keeps
     * onMeasure at a single square.
     */
    var isShouldShowCancelDrawable = false

    /**
     * getDimension returns pixels. The larger of the two widths insets the ring in onMeasure.
     */
    private var backgroundCircleWidth: Float = 4f
    private var foregroundCircleWidth: Float = 8f
    /**
     * The arc sweeps progress/max of a full turn and is not clamped.
     */
    private var progress: Float = 0f

    private var min: Int = 0
    private var max: Int = 1
    /**
     * In Canvas arcs 0 degrees points to 3 o'clock, so -90 starts the sweep at 12 o'clock and it
     * runs clockwise.
     */
    private val startAngle = -90

    private var backgroundCircleColor = Color.DKGRAY
    private var foregroundCircleColor = Color.DKGRAY

    private var backgroundCircleRectF = RectF()

    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled with the whiteSmoke color; used only for pathes in ERROR.
     */
    private var animatePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Every listener here is called on a click in RUNNING or AUTO_RUNNING, receiving the current
     * state.
     */
    var cancelListeners = ArrayList<CancelProgressClickListener>()

    /**
     * Rebuilt in onDraw during the second ERROR phase unless isInPathesAnimation is true. It is
     * public so other code can replace or animate it.
     */
    var pathes = Pair<Path, Path>(Path(), Path())

    private var showCancel = false

    /**
     * Side length of the square cancelDrawable centred in the ring; read only in onMeasure.
     */
    private var cancelButtonSize: Float = 0f

    private val cancelDrawable: Drawable
    private val successDoneDrawable: Drawable
    private val cancelErrorDrawable: Drawable
    /**
     * Bounds for both are set in onMeasure. Restart fills the left square and the cancel button
     * fills the right square, and onDraw and the click handler rely on that.
     */
    val restartDrawable: Drawable
    val cancelButtonDrawable: Drawable
    private val playDrawable: Drawable
    private val pauseDrawable: Drawable

    private var restartListener: RestartProgressListener? = null
    private var cancelRestartListener: CancelRestartListener? = null

    interface CancelProgressClickListener {
        fun onCancelProgressClick(progressState: ProgressState)
    }

    interface RestartProgressListener {
        fun onRestartProgressClick()
    }

    interface CancelRestartListener {
        fun onCancelRestartClick()
    }

    init {
        // A TypedArray must be recycled after use, so the reads sit in try/finally.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0)
        // The try is an expression: its value is the trailing when, which maps the dashLineCap
        // attribute to a Paint.Cap. The finally block does not change that value.
        val dashLineCap = try {
            backgroundCircleWidth = ta.getDimension(R.styleable.CircleProgressBar_backgroundCircleWidth, backgroundCircleWidth)
            foregroundCircleWidth = ta.getDimension(R.styleable.CircleProgressBar_foregroundCircleWidth, foregroundCircleWidth)
            progress = ta.getFloat(R.styleable.CircleProgressBar_progress, progress)
            backgroundCircleColor = ta.getInt(R.styleable.CircleProgressBar_backgroundCircleColor, backgroundCircleColor)
            foregroundCircleColor = ta.getInt(R.styleable.CircleProgressBar_foregroundCircleColor, foregroundCircleColor)

            min = ta.getInt(R.styleable.CircleProgressBar_min, min)
            max = ta.getInt(R.styleable.CircleProgressBar_max, max)
            showCancel = ta.getBoolean(R.styleable.CircleProgressBar_showCancel, showCancel)
            cancelButtonSize = ta.getDimension(R.styleable.CircleProgressBar_cancelSize, cancelButtonSize)
            // Example: attribute value 2 gives SQUARE, while an absent attribute (default 1) or
            // any other number gives ROUND.
            when (ta.getInt(R.styleable.CircleProgressBar_dashLineCap, 1)) {
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.ROUND
            }
        } finally {
            ta.recycle()
        }

        backgroundPaint.color = backgroundCircleColor
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = backgroundCircleWidth

        foregroundPaint.color = foregroundCircleColor
        foregroundPaint.style = Paint.Style.STROKE
        foregroundPaint.strokeWidth = foregroundCircleWidth
        // The cap is applied only to the foreground arc, shaping its two ends; the background is a
        // closed oval.
        foregroundPaint.strokeCap = dashLineCap

        animatePaint.style = Paint.Style.FILL
        animatePaint.color = ContextCompat.getColor(context, R.color.whiteSmoke)

        cancelDrawable = context.getDrawable(R.drawable.ic_cancel_gray)
        successDoneDrawable = context.getDrawable(R.drawable.ic_done)
        cancelErrorDrawable = context.getDrawable(R.drawable.ic_circle_error)
        restartDrawable = context.getDrawable(R.drawable.ic_restart)
        cancelButtonDrawable = context.getDrawable(R.drawable.ic_btn_download_cancel)
        playDrawable = context.getDrawable(R.drawable.ic_play)
        pauseDrawable = context.getDrawable(R.drawable.ic_pause)

        // Clicks are dispatched by the current state. The view has no separate hit areas except
        // the cancel button in ERROR.
        setOnClickListener {
            when (state) {
                ProgressState.RUNNING,
                ProgressState.AUTO_RUNNING -> {
                    cancelListeners.forEach {
                        it.onCancelProgressClick(state)
                    }
                }
                // In ERROR the cancel button occupies the right square. A touch anywhere else,
                // including the left square or the gap, counts as restart.
                ProgressState.ERROR -> {
                    // check if click on restart or cancel at restart
                    if (Rect(cancelButtonDrawable.bounds).contains(lastXClick, lastYClick)) {
                        cancelRestartListener?.onCancelRestartClick()
                    } else {
                        restartListener?.onRestartProgressClick()
                    }
                }
                ProgressState.PAUSE -> {
                    restartListener?.onRestartProgressClick()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun drawProgress(canvas: Canvas) {
        canvas.drawOval(backgroundCircleRectF, backgroundPaint)
        // max is floored at 1 so zero or negative values never divide by zero. Example: progress
        // 30, max 120 gives 90 degrees, a quarter ring. A sweep of 360 or more draws the full
        // oval.
        val angle = 360 * progress / Math.max(1, max)
        canvas.drawArc(backgroundCircleRectF, startAngle.toFloat(), angle, false, foregroundPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (state) {
            ProgressState.RUNNING, ProgressState.DEFAULT -> {
                drawProgress(canvas)
                if (showCancel) cancelDrawable.draw(canvas)
            }
            ProgressState.PAUSE -> {
                drawProgress(canvas)
                playDrawable.draw(canvas)
            }
            ProgressState.AUTO_RUNNING -> {
                drawProgress(canvas)
                pauseDrawable.draw(canvas)
            }
            // The animation runs from 0 to width minus the cancel button width. Example:
            // measuredSize 100 and offset 16 give width 216 after ERROR, so it runs 0..116; in a
            // plain square layout 100 - 100 gives 0..0.
            ProgressState.CANCEL -> {
                if (!isInCancelAnimation) {
                    val dw = (cancelButtonDrawable.bounds.right - cancelButtonDrawable.bounds.left)
                    // The flag is set before start() so the redraws the animator triggers do not
                    // launch a second one.
                    isInCancelAnimation = true
                    val valueAnimator = ValueAnimator.ofInt(0, width - dw)
                    valueAnimator.duration = 1000L
                    valueAnimator.addUpdateListener(DrawableBoundsUpdateListener(this))
                    valueAnimator.addListener(ProgressEndListener(this))
                    valueAnimator.start()
                }
                if (isShouldShowCancelDrawable) {
                    cancelErrorDrawable.draw(canvas)
                } else {
                    cancelButtonDrawable.draw(canvas)
                    restartDrawable.draw(canvas)
                }
            }
            ProgressState.ERROR -> {
                // The first ERROR frame only starts the decelerating sweep; the update and end
                // listeners also receive the button width.
                if (!isInErrorAnimation) {
                    val dw = (cancelButtonDrawable.bounds.right - cancelButtonDrawable.bounds.left)
                    isInErrorAnimation = true
                    val valueAnimator = ValueAnimator.ofInt(0, width - dw)
                    valueAnimator.duration = 1000L
                    valueAnimator.addUpdateListener(DrawableOffsetUpdateListener(this, dw))
                    valueAnimator.addListener(SweepEndListener(this, dw))
                    valueAnimator.interpolator = LinearOutSlowInInterpolator()
                    valueAnimator.start()
                } else {
                    if (!isInPathesAnimation) {
                        // b is the right, cancel-button square and cb is the left, restart square;
                        // both lie along the view's height.
                        val b = cancelButtonDrawable.bounds
                        val (leftPath, rightPath) = pathes
                        leftPath.reset()
                        rightPath.reset()
                        val cb = restartDrawable.bounds
                        // With FILL, each moveTo opens a new contour that is implicitly closed.
                        // The filled area therefore comes from the second contour: a triangle from
                        // the right square's centre to the left square's vertical centre line.
                        leftPath.moveTo(cb.centerX().toFloat(), 0f)
                        leftPath.lineTo(b.centerX().toFloat(), (b.centerY()).toFloat())

                        leftPath.moveTo(b.centerX().toFloat(), b.centerY().toFloat())
                        leftPath.lineTo(cb.centerX().toFloat(), (height).toFloat())

                        leftPath.lineTo(cb.centerX().toFloat(), 0f)

                        // Mirror of leftPath: a triangle from the left square's centre to the
                        // right square's vertical centre line.
                        rightPath.moveTo(b.centerX().toFloat(), 0f)
                        rightPath.lineTo(cb.centerX().toFloat(), cb.centerY().toFloat())

                        rightPath.moveTo(cb.centerX().toFloat(), cb.centerY().toFloat())
                        rightPath.lineTo(b.centerX().toFloat(), height.toFloat())

                        rightPath.lineTo(b.centerX().toFloat(), 0f)
                    }
                    // Both paths are painted on every frame of this phase, and the cancel button
                    // is drawn over them.
                    canvas.drawPath(pathes.first, animatePaint)
                    canvas.drawPath(pathes.second, animatePaint)

                    cancelButtonDrawable.draw(canvas)
                }
                restartDrawable.draw(canvas)
            }
            ProgressState.FINISH -> {
                successDoneDrawable.draw(canvas)
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so state is assigned after
     * the init block. The init block only reads state inside the deferred click lambda.
     */
    private var state = ProgressState.DEFAULT
    private var lastState = ProgressState.DEFAULT

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredHeight = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val measuredWidth = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        // The ring is laid out in a square whose side is the smaller measured dimension.
        val measuredSize = Math.min(measuredWidth, measuredHeight)


        val maxWidth = Math.max(backgroundCircleWidth, foregroundCircleWidth)
        val offset = context.resources.getDimensionPixelSize(R.dimen.spacing_8)

        // This keeps the double width when CANCEL follows ERROR, so the cancel animation has room.
        // It applies only when the cancel icon is not to be shown.
        val isErrorCancel = lastState == ProgressState.ERROR && state == ProgressState.CANCEL && !isShouldShowCancelDrawable

        if (state == ProgressState.ERROR || isErrorCancel) {
            // Example: measuredSize 100 with offset 16 measures 216 by 100: left square, gap, then
            // right square.
            setMeasuredDimension(measuredSize * 2 + offset, measuredSize)
        } else {
            setMeasuredDimension(measuredSize, measuredSize)
        }

        // The rectangle is inset by half the wider stroke, because strokes are centred on the path
        // and would otherwise be clipped at the edges.
        backgroundCircleRectF.set(maxWidth / 2,
                maxWidth / 2,
                measuredSize - maxWidth / 2,
                measuredSize - maxWidth / 2)

        val middle = measuredSize / 2
        val half = cancelButtonSize / 2

        // This centres a cancelButtonSize square. Example: middle 50 and size 24 give bounds
        // 38..62.
        cancelDrawable.setBounds((middle - half).toInt(), (middle - half).toInt(), (middle + half).toInt(), (middle + half).toInt())
        successDoneDrawable.setBounds(0, 0, measuredSize, measuredSize)
        cancelErrorDrawable.setBounds(0, 0, measuredSize, measuredSize)
        restartDrawable.setBounds(0, 0, measuredSize, measuredSize)
        playDrawable.setBounds(0, 0, measuredSize, measuredSize)
        pauseDrawable.setBounds(0, 0, measuredSize, measuredSize)
        // These bounds are set even in the single-square layout, where they fall outside the
        // measured width.
        cancelButtonDrawable.setBounds(measuredSize + offset, 0, measuredSize * 2 + offset, measuredSize)
    }

    /**
     * The coordinates of every event are saved, and returning true keeps the gesture coming.
     * performClick, and so the click listener, runs on ACTION_UP wherever the finger ends.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        lastXClick = event.x.toInt()
        lastYClick = event.y.toInt()
        if (event.action == MotionEvent.ACTION_UP) {
            return performClick()
        }
        return true
    }

    fun getBackroundCircleWidth(): Float {
        return backgroundCircleWidth
    }

    fun setBackroundCircleWidth(strokeWidth: Float) {
        this.backgroundCircleWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth
        // forceLayout only marks this view, so the new ring inset applies on the next layout pass
        // that something else requests.
        forceLayout()
    }

    fun getForegroundCircleWidth(): Float {
        return foregroundCircleWidth
    }

    fun setForegroundCircleWidth(strokeWidth: Float) {
        this.foregroundCircleWidth = strokeWidth
        foregroundPaint.strokeWidth = strokeWidth
        forceLayout()
    }

    /**
     * Returns the background ring color only.
     */
    fun getColor(): Int {
        return backgroundCircleColor
    }

    fun setBackgroundCircleColor(color: Int) {
        this.backgroundCircleColor = color
        backgroundPaint.color = color
        invalidate()
    }

    fun setForegroundCircleColor(color: Int) {
        this.foregroundCircleColor = color
        foregroundPaint.color = color
        invalidate()
    }

    fun getProgress(): Float {
        return progress
    }

    /**
     * Redraws only when the value actually changes; no range check is made against min or max.
     */
    fun setProgress(progress: Float) {
        if (this.progress != progress) {
            this.progress = progress
            invalidate()
        }
    }

    fun getMin(): Int {
        return min
    }

    fun setMin(min: Int) {
        this.min = min
        invalidate()
    }

    fun getMax(): Int {
        return max
    }

    fun setMax(max: Int) {
        if (this.max != max) {
            this.max = max
            invalidate()
        }
    }

    /**
     * lastState must be captured before state is overwritten, because isShouldShowCancelDrawable
     * and onMeasure depend on it. The flags are cleared so the next onDraw restarts the
     * animations, even when the same state is set again. requestLayout is needed because the width
     * can switch between one and two squares.
     */
    fun setProgressState(state: ProgressState) {
        lastState = this.state
        this.state = state
        isInErrorAnimation = false
        isInCancelAnimation = false
        isShouldShowCancelDrawable = lastState == ProgressState.RUNNING
        isInPathesAnimation = false
        requestLayout()
    }

    fun setRestartProgressClickListener(restartProgressListener: RestartProgressListener?) {
        restartListener = restartProgressListener
    }

    fun setCancelRestartUploadListener(cancelRestartListener: CancelRestartListener) {
        this.cancelRestartListener = cancelRestartListener
    }

    enum class ProgressState {
        RUNNING,
        AUTO_RUNNING,
        PAUSE,
        CANCEL,
        ERROR,
        FINISH,
        DEFAULT
    }
}
