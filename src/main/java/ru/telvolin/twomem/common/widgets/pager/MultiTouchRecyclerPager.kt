package ru.telvolin.twomem.common.widgets.pager

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Горизонтальный постраничный список, который не падает на жестах несколькими пальцами
 * (масштабирование фото внутри страницы) и умеет отдавать вертикальное перетаскивание
 * своим обработчикам (ItemTouchHelper), когда страница это разрешила.
 */
open class MultiTouchRecyclerPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val snapHelper = PagerSnapHelper()
    private var onPageSelected: ((Int) -> Unit)? = null
    private var onSwipeUp: (() -> Unit)? = null

    /** Позиция показанной страницы. */
    var currentItem: Int = NO_POSITION
        /**
         * Stays NO_POSITION until a page first settles.
         */
        private set

    /** Страница разрешила вертикальное перетаскивание: её запреты перехвата жеста не действуют. */
    var isVerticalDragAllowed: Boolean = false
        set(value) {
            field = value
            if (value) {
                // Clears a block already set, so this list and its parents can take the gesture
                // again.
                super.requestDisallowInterceptTouchEvent(false)
            }
        }

    private val swipeDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // смахивание вверх
            if (velocityY < 0 && abs(velocityY) > abs(velocityX)) {
                onSwipeUp?.invoke()
                return true
            }
            return false
        }
    })

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Snaps to whole pages; updateCurrentItem depends on this helper's snap view.
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    // The page is updated only when scrolling stops, not during a swipe.
                    updateCurrentItem()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // после раскладки и scrollToPosition список остаётся в покое
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Layout and scrollToPosition scroll without leaving the idle state, so this
                    // is the only update they get.
                    updateCurrentItem()
                }
            }
        })
    }

    /** Переход к странице: страница показывается целиком, от начала */
    override fun scrollToPosition(position: Int) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: super.scrollToPosition(position)
    }

    fun setOnPageSelectedListener(listener: (Int) -> Unit) {
        onPageSelected = listener
    }

    fun setUpSwipeListener(listener: () -> Unit) {
        onSwipeUp = listener
    }

    private fun updateCurrentItem() {
        val snapView = layoutManager?.let { snapHelper.findSnapView(it) } ?: return
        val position = getChildAdapterPosition(snapView)
        // Fires only on change, so repeated idle notices do not repeat the callback.
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position
            onPageSelected?.invoke(position)
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // While vertical drag is allowed, children cannot stop this list from intercepting.
        super.requestDisallowInterceptTouchEvent(disallowIntercept && !isVerticalDragAllowed)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector sees every event before the children, even ones they consume.
        swipeDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    // индекс пальца может оказаться недействительным при масштабировании
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = try {
        // A bad pointer index during multi-finger gestures is treated as no interception instead
        // of a crash.
        super.onInterceptTouchEvent(e)
    } catch (ex: IllegalArgumentException) {
        false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean = try {
        super.onTouchEvent(e)
    } catch (ex: IllegalArgumentException) {
        false
    }
}
