/*
 * Shows onboarding stories in a full-size child container and draws a row of segment indicators
 * along the top, one per story, each filling over a timed interval. The first layout builds the
 * indicator rectangles and the left and right tap halves, then a ValueAnimator grows the current
 * story's progress rectangle and advances to the next story when it finishes. A press pauses the
 * timer; a release within 300 ms steps back or forward depending on the half, while a longer hold
 * only resumes. Every position change goes through navigate, which notifies the
 * StoriesNavigateListener, so one must be set by attachStoriesAdapter or setListener first.
 */
package ru.telvolin.twomem.features.auth.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.core.content.ContextCompat.getColor
import androidx.core.util.set

import app.auth.onboarding.OnboardingPagerAdapter
import ru.telvolin.twomem.R

@Keep
class StoriesOnboardingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by story index; first is the full background segment, second the filled part drawn
     * over it. A zero RectF means no progress, and sharing the first rect means fully watched.
     */
    private val indicators = SparseArray<Pair<RectF, RectF>>()
    private val paintEmptyIndicator: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintProgressIndicator: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var indicatorHeight: Float = 0f
    /**
     * Timer of the shown story; it is replaced on each start, so only the latest one is paused,
     * resumed or cancelled here.
     */
    private var currentAnimator: ValueAnimator? = null
    private var currentPosition = 0
    private var screenCount: Int = 0

    /**
     * Left and right halves of the view, set once in onLayout; until then they are empty and every
     * touch falls through to performClick.
     */
    private var previewsClickableRect: Rect = Rect()
    private var nextClickableRect: Rect = Rect()
    private lateinit var adapter: OnboardingPagerAdapter
    /**
     * Press start in milliseconds; 0 means no press is tracked, which stops a repeated ACTION_DOWN
     * from pausing again or moving the time.
     */
    private var startClickTime: Long = 0

    /**
     * lateinit: navigating before attachStoriesAdapter or setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storiesNavigateListener: StoriesNavigateListener
    /**
     * Called with the old and new index only for tap navigation, before the move; auto-advance,
     * nextStory and previousStory skip it.
     */
    internal var navigationListener: (oldPosition: Int, newPosition: Int) -> Unit = { _, _ -> }

    init {
        // ViewGroups skip onDraw by default; without this the indicators would never be drawn.
        setWillNotDraw(false)

        val fragmentContainer = FrameLayout(context)
        // The top margin keeps fragment content below the indicator row.
        fragmentContainer.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply {
                    topMargin =
                        context.resources.getDimensionPixelSize(R.dimen.spacing_24)
                }
        // Fixed id so fragments can be placed into this container by id.
        fragmentContainer.id = R.id.onboardingFragmentContainer

        addView(fragmentContainer)

        paintEmptyIndicator.style = Paint.Style.FILL
        paintProgressIndicator.style = Paint.Style.FILL
        paintEmptyIndicator.strokeCap = Paint.Cap.ROUND
        paintProgressIndicator.strokeCap = Paint.Cap.ROUND

        obtainAttr(attrs)
    }

    private fun buildIndicators() {
        var left = context.resources.getDimensionPixelSize(R.dimen.spacing_22)
        //Расстояние между индикаторами
        val indicatorSpacing = context.resources.getDimensionPixelSize(R.dimen.spacing_8)
        //Разница между краем экрана и краем первого индикатора
        val firstIndicatorTopMargin = context.resources.getDimensionPixelSize(R.dimen.spacing_12)
        //Ширина экрана - двойной отступ первого и последнего индикатора - общая ширина промежутков между индикаторами
        val emptyIndicatorWidth = (width - (left * 2) - (indicatorSpacing * (screenCount - 1))) / screenCount

        // With width 1000, inset 50, spacing 20 and 4 stories, each segment is (1000 - 100 - 60) /
        // 4 = 210 px by integer division, with lefts at 50, 280, 510 and 740.
        repeat(screenCount) { index ->
            val emptyIndicatorRect = RectF().apply {
                this.left = left.toFloat()
                top = firstIndicatorTopMargin.toFloat()
                right = left + emptyIndicatorWidth.toFloat()
                bottom = top + indicatorHeight
            }
            // Progress starts empty; startTimeListen and obtainCurrentPosition fill it later.
            val progressIndicatorRect = RectF()
            indicators[index] = Pair(emptyIndicatorRect, progressIndicatorRect)

            //После последнего индикатора промежуток не добавляется
            val additionalOffset =
                if (index == screenCount - 1) emptyIndicatorWidth else emptyIndicatorWidth + indicatorSpacing
            left += additionalOffset
        }
    }

    fun attachStoriesAdapter(adapter: OnboardingPagerAdapter) {
        this.adapter = adapter

        // The adapter itself receives position changes, replacing any listener set earlier.
        storiesNavigateListener = adapter

        screenCount = adapter.screens.size

        // Tells the listener about story 0 at once, without waiting for a tap or the timer.
        storiesNavigateListener.onPositionChanged(0)

        /**
         * requestLayout необходим для того, чтоб позиционировать индикаторы
         */
        requestLayout()
    }

    /**
     * Per-story duration in milliseconds; a change affects only timers started afterwards.
     */
    private var singleDisplayTime = 8000L

    /** Число историй, когда вид показывает истории без адаптера фрагментов */
    var progressStepsCount: Int
        get() = screenCount
        set(value) {
            // Indicators already built keep their count; the new value counts for later layout and
            // for the bounds checks.
            screenCount = value
        }

    /** Номер показанной истории, начиная с единицы */
    val currentStep: Int
        get() = currentPosition + 1

    fun setSingleDisplayTime(seconds: Long) {
        // Converts seconds to milliseconds, so 5 becomes 5000.
        singleDisplayTime = seconds * 1000
    }

    fun setListener(listener: StoriesNavigateListener) {
        storiesNavigateListener = listener
    }

    fun reset() {
        // Marks every segment after the first as empty but leaves segment 0's progress and does
        // not restart the timer; start does that.
        stop()
        currentPosition = 0
        obtainCurrentPosition(currentPosition)
    }

    /** До раскладки индикаторов нет: отсчёт запустит onLayout */
    fun start() {
        if (indicators.size() > 0) {
            // Cancelling first makes the old timer end below its maximum, so it does not
            // auto-advance.
            currentAnimator?.cancel()
            startTimeListen(currentPosition)
        }
    }

    fun stop() {
        // A cancel leaves the progress rectangle where it stopped and, ending short of the
        // maximum, does not advance.
        currentAnimator?.cancel()
    }

    fun previousStory() {
        // Bounds keep currentPosition within 0 to screenCount - 1.
        if (currentPosition > 0) navigate(false)
    }

    fun nextStory() {
        if (currentPosition < screenCount - 1) navigate(true)
    }

    private fun navigate(next: Boolean) {
        if (next) {
            currentPosition++
        } else {
            currentPosition--
        }
        // The listener hears the new index before the old timer is cancelled; that cancelled timer
        // ends below its maximum, so it does not advance a second time.
        storiesNavigateListener.onPositionChanged(currentPosition)
        currentAnimator?.cancel()
        obtainCurrentPosition(currentPosition)
        startTimeListen(currentPosition)
    }

    /**
     * Fills every earlier segment by reusing its background rect and clears every later one; the
     * segment at position is left to its timer. With position 2 of 4, segments 0 and 1 are full
     * and 3 is empty.
     */
    private fun obtainCurrentPosition(position: Int) {
        indicators.size().let { size ->
            repeat(size) { i ->
                indicators[i].let {
                    if (i > position) {
                        indicators[i] = Pair(
                            it.first,
                            RectF(0f, 0f, 0f, 0f)
                        )
                    } else if (i < position) {
                        indicators[i] =
                            Pair(it.first, it.first)
                    }
                }
            }
        }
    }

    private fun obtainAttr(attr: AttributeSet?) {
        // Missing attributes fall back to the given color and dimension defaults.
        val typedArray =
            context.theme.obtainStyledAttributes(attr, R.styleable.StoriesOnboardingView, 0, 0)
        try {
            paintEmptyIndicator.color =
                typedArray.getColor(R.styleable.StoriesOnboardingView_indicatorEmptyColor, getColor(context, R.color.whiteSmoke))
            paintProgressIndicator.color =
                typedArray.getColor(R.styleable.StoriesOnboardingView_indicatorProgressColor, Color.parseColor("#969fa8"))
            indicatorHeight = typedArray.getDimension(
                R.styleable.StoriesOnboardingView_indicatorHeight,
                context.resources.getDimensionPixelSize(R.dimen.spacing_5).toFloat()
            )

            paintEmptyIndicator.strokeWidth = indicatorHeight
            paintProgressIndicator.strokeWidth = indicatorHeight

        } finally {
            // Runs in finally so the typed array is returned even if reading throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicators.size().let { size ->
            repeat(size) { i ->
                indicators[i].let {
                    // Background first, progress on top; the corner radius equals the bar height.
                    canvas.drawRoundRect(it.first, indicatorHeight, indicatorHeight, paintEmptyIndicator)
                    canvas.drawRoundRect(it.second, indicatorHeight, indicatorHeight, paintProgressIndicator)
                }
            }
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Indicators are built only on the first layout that finds none, so later layouts keep the
        // earlier sizes and the running timer.
        if (indicators.size() == 0) {
            buildIndicators()

            previewsClickableRect.apply {
                this.top = 0
                this.left = 0
                this.bottom = height
                this.right = width / 2
            }

            nextClickableRect.apply {
                this.top = 0
                this.left = width / 2
                this.bottom = height
                this.right = width
            }

            // The first timer starts only once rectangles exist, since startTimeListen reads the
            // segment width.
            startTimeListen(currentPosition)
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Touches outside both halves, as happens before the first layout, go to performClick.
        if (!previewsClickableRect.contains(event.x.toInt(), event.y.toInt())
            && !nextClickableRect.contains(event.x.toInt(), event.y.toInt())
        ) {
            return performClick()
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Pausing on press lets a hold freeze the story; the press time later tells a tap
                // from a hold.
                if (startClickTime == 0L) {
                    currentAnimator?.pause()
                    startClickTime = System.currentTimeMillis()
                }
            }
            // A cancelled gesture drops the press and resumes or restarts the timer.
            MotionEvent.ACTION_CANCEL -> {
                startClickTime = 0L
                replayAnimation()
            }
            MotionEvent.ACTION_UP -> {
                if (obtainActionUp(event.x.toInt(), event.y.toInt())) {
                    return true
                }
            }
            else -> {
            }
        }
        if (!previewsClickableRect.contains(event.x.toInt(), event.y.toInt())
            && !nextClickableRect.contains(event.x.toInt(), event.y.toInt())
        ) {
            return performClick()
        }
        return true
    }

    /**
     * Returns true when the release lands in a half. A press under 300 ms counts as a tap and
     * steps; a longer hold only resumes. For example 120 ms on the right at story 1 of 3 moves to
     * story 2, while 800 ms there just resumes.
     */
    private fun obtainActionUp(x: Int, y: Int): Boolean {
        if (previewsClickableRect.contains(x, y)) {
            if (System.currentTimeMillis() - startClickTime < 300) {
                if (currentPosition > 0) {
                    // navigationListener is told before navigate changes currentPosition.
                    navigationListener(currentPosition, currentPosition - 1)
                    navigate(false)
                } else {
                    replayAnimation()
                }
            } else {
                replayAnimation()
            }
            startClickTime = 0L
            return true
        }
        if (nextClickableRect.contains(x, y)) {
            if (System.currentTimeMillis() - startClickTime < 300) {
                if (currentPosition < screenCount - 1) {
                    navigationListener(currentPosition, currentPosition + 1)
                    navigate(true)
                } else {
                    replayAnimation()
                }
            } else {
                replayAnimation()
            }
            startClickTime = 0L
            return true
        }
        // Outside both halves the timer still resumes, but the caller falls through to its own
        // handling.
        replayAnimation()
        return false
    }

    private fun replayAnimation() {
        // A paused timer continues where it stopped; otherwise the current story's timer starts
        // again from zero.
        if (currentAnimator?.isPaused == true) {
            currentAnimator?.resume()
        } else {
            startTimeListen(currentPosition)
        }

    }

    private fun startTimeListen(position: Int) {
        val duration = singleDisplayTime
        // Progress runs on a fixed 0 to 700 scale and one converts it to pixels. With a 210 px
        // segment one is 0.3, so at value 350 the bar is 105 px wide.
        val maxProgress = 700f
        val one = indicators[position].first.width() / maxProgress
        // Sets the neighbouring segments before this one starts filling.
        obtainCurrentPosition(position)
        currentAnimator = ValueAnimator.ofFloat(maxProgress).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            // Each frame stores a fresh pair, a copy of the background and a progress rect cut to
            // the current value, then redraws.
            addUpdateListener { valueAnimator ->
                val current = indicators[position]
                val prev = RectF(indicators[position].first)
                prev.right = prev.left + one * (valueAnimator.animatedValue as Float)
                val new = Pair(RectF(current.first), prev)
                indicators[position] = new
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Only a run that reached the maximum advances, since a cancel ends below it;
                    // the last story stays full.
                    if ((animation as ValueAnimator).animatedValue == maxProgress) {
                        if (currentPosition < screenCount - 1) {
                            navigate(true)
                        }
                    }
                }
            })
            start()
        }
    }

    /**
     * Receives the new story index on every navigate call and index 0 from attachStoriesAdapter.
     */
    interface StoriesNavigateListener {
        fun onPositionChanged(position: Int)
    }
}
