// Stand-in for RecyclerRefreshLayout (com.dinuscxj:recyclerrefreshlayout), not served by any registry:
// a pull-to-refresh container for one list; a downward drag from the top of the list shows a progress
// indicator and calls the refresh listener, setRefreshing(false) hides it again.
package com.dinuscxj.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar

open class RecyclerRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 64 * resources.displayMetrics.density
    private val progress = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = View.GONE
    }
    private var onRefreshListener: OnRefreshListener? = null
    private var canRefreshListener: (() -> Boolean)? = null
    private var refreshing = false
    private var dragging = false
    private var downY = 0f

    init {
        val density = resources.displayMetrics.density
        val size = (40 * density).toInt()
        addView(progress, LayoutParams(size, size, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
            topMargin = (16 * density).toInt()
        })
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        onRefreshListener = listener
    }

    /** [listener] tells whether a pull may start a refresh now. */
    fun setCanRefreshListener(listener: (() -> Boolean)?) {
        canRefreshListener = listener
    }

    fun isRefreshing(): Boolean = refreshing

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        progress.visibility = if (refreshing) View.VISIBLE else View.GONE
        if (refreshing) progress.bringToFront()
    }

    private fun canPull(): Boolean {
        if (!isEnabled || refreshing) return false
        if (canRefreshListener?.invoke() == false) return false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== progress && child.canScrollVertically(-1)) return false
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && ev.y - downY > touchSlop && canPull()) dragging = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                return canPull()
            }
            MotionEvent.ACTION_MOVE -> return true
            // The indicator appears only when the finger lifts past the distance. The library's
            // refresh view follows the finger during the drag.
            MotionEvent.ACTION_UP -> {
                if (ev.y - downY > triggerDistance && canPull()) {
                    setRefreshing(true)
                    onRefreshListener?.onRefresh()
                }
                dragging = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                return true
            }
        }
        return super.onTouchEvent(ev)
    }
}
