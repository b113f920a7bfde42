/*
 * Pins a copy of the section header for the first visible row over the top of a RecyclerView,
 * where sections begin at TrackMarker items. onDrawOver finds that header's position, has
 * createHeaderHolder bind and measure a holder for it, and caches the pair in header.
 * getItemOffsets resets the cached position so the next draw searches again. The touch listener
 * reads the same field to decide whether to catch a touch that lands on the drawn header.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tracks.list.TrackMarker
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class StickyHeaderDecoration(parent: RecyclerView) : RecyclerView.ItemDecoration() {

    /**
     * Position and holder of the header being drawn, or null when no TrackMarker lies at or above
     * the first visible row. Drawing, offsets and the touch listener all share this field.
     */
    private var header: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                var intercepted = false
                // A touch is intercepted only on a down event, and only while a header is cached,
                // the row under the finger is a TrackMarker, and the touch is at or above the
                // drawn header's bottom edge.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    val child = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                        ?: return false
                    header?.let {
                        val position = recyclerView.getChildAdapterPosition(child)
                        val adapter = recyclerView.adapter as ListDelegationAdapter<*>
                        val items = adapter.items
                        if (items.getOrNull(position) is TrackMarker) {
                            if (motionEvent.y <= it.second.itemView.bottom) {
                                intercepted = true
                            }
                        }
                    }
                }
                return intercepted
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        (parent.getChildAt(0))?.let { child ->
            val position = parent.getChildAdapterPosition(child)
            (parent.adapter as? ListDelegationAdapter<*>)?.let { adapter ->
                val items = adapter.items
                val item = items.getOrNull(position)
                val currentHeader = header
                val currentHeaderPosition = currentHeader?.first
                // Example: first visible row 7 is not a marker and the cached position is 3. Since
                // 3 is not greater than 7, the cached holder is kept. After a reset to
                // Int.MAX_VALUE, or after scrolling up above row 3, the list is searched backward
                // from 7.
                header = if (item is TrackMarker) {
                    position to createHeaderHolder(parent, adapter, position)
                } else if (currentHeaderPosition == null || currentHeaderPosition > position) {
                    // find the closest header above the first visible item
                    val headerPosition = (position downTo 0).firstOrNull { items.getOrNull(it) is TrackMarker }
                    if (headerPosition != null) {
                        headerPosition to createHeaderHolder(parent, adapter, headerPosition)
                    } else {
                        null
                    }
                } else {
                    currentHeader
                }
                header?.let { (_, h) ->
                    c.save()
                    c.translate(0F, 0F)
                    // The holder was laid out at 0,0, so it draws at the top of the RecyclerView,
                    // over the rows.
                    h.itemView.draw(c)
                    c.restore()
                }
            }
        }
    }

    private fun createHeaderHolder(
        rv: RecyclerView,
        adapter: ListDelegationAdapter<*>,
        pos: Int
    ): RecyclerView.ViewHolder {
        val itemType = adapter.getItemViewType(pos)
        // reuse the current header holder when the view type matches
        val viewHolder = header?.second?.takeIf { it.itemViewType == itemType }
            ?: adapter.createViewHolder(rv, itemType)
        adapter.bindViewHolder(viewHolder, pos)
        val v = viewHolder.itemView
        // Width is the RecyclerView width, narrowed by its horizontal padding and the item's
        // layout params. Height is unconstrained, so the header takes its own wanted height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            rv.paddingLeft + rv.paddingRight,
            v.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            rv.paddingTop + rv.paddingBottom, v.layoutParams.height
        )
        v.measure(childWidth, childHeight)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        return viewHolder
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        outRect.set(0, 0, 0, 0)
        // Setting the position to Int.MAX_VALUE makes the next onDrawOver treat it as lying below
        // any row. It then rebinds from a fresh backward search and keeps the holder for reuse.
        header = header?.second?.let {
            Int.MAX_VALUE to it
        }
    }

}
