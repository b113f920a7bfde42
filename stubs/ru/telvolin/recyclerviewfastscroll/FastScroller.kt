// Stand-in for the fast-scroll bar library ru.telvolin.recyclerviewfastscroll, not served by any registry:
// a thin bar beside a RecyclerView whose thumb follows the list's scroll position; dragging it scrolls the list.
package ru.telvolin.recyclerviewfastscroll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val barWidth = (24 * density).toInt()
    private val thumbWidth = 6 * density
    private val thumbHeight = 48 * density
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val thumb = RectF()
    private var recyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidate()
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(barWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val list = recyclerView ?: return
        val scrollable = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        if (scrollable <= 0) return
        val fraction = list.computeVerticalScrollOffset().toFloat() / scrollable
        val top = (height - thumbHeight) * fraction.coerceIn(0f, 1f)
        val left = (width - thumbWidth) / 2
        thumb.set(left, top, left + thumbWidth, top + thumbHeight)
        canvas.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) {
                    val fraction = (event.y / height).coerceIn(0f, 1f)
                    list.scrollToPosition(((count - 1) * fraction).toInt())
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
