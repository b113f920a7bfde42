package app.contacts.factory.cache.entry

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import restore.contacts.list.items.InnerExpandedStoryContactListItem
import restore.contacts.list.items.RestoreAllStoryContactsListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvolin.twomem.R

/**
 * Sets each row's vertical margins by position and draws thin separators over a list of story
 * contacts held in a ListDelegationAdapter. getItemOffsets leaves outRect untouched and instead
 * writes top and bottom margins into each child's layout params. It judges first and last
 * positions against the itemCount fixed at construction. onDrawOver then draws one-dp lines in the
 * linkWater colour: under InnerExpandedStoryContactListItem rows, with side insets, and full-width
 * above each RestoreAllStoryContactsListItem. A single dividerRect is reused for every line.
 */
class SpacingItemDecoration(context: Context, private val itemCount: Int) :
    RecyclerView.ItemDecoration() {

  private val smallSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_16)
  private val largeSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_32)
  private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val dividerRect = Rect()
  private val leftInset = context.resources.getDimensionPixelSize(R.dimen.spacing_48)
  private val rightInset = context.resources.getDimensionPixelSize(R.dimen.spacing_21)

  init {
    dividerPaint.color = ContextCompat.getColor(context, R.color.linkWater)
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // Child layout params must be MarginLayoutParams, or the cast throws ClassCastException.
    val lp = view.layoutParams as ViewGroup.MarginLayoutParams

    val childPosition = parent.getChildAdapterPosition(view)
    if (parent.adapter == null || childPosition == RecyclerView.NO_POSITION) return

    val currentItem = (parent.adapter as ListDelegationAdapter<*>).items[childPosition]

    // When itemCount is 1, the lone row gets no top margin and a spacing_32 bottom margin.
    if (itemCount - 1 == 0) {
      lp.topMargin = 0
      lp.bottomMargin = largeSpacing
    } else {
      // The first and middle rows get spacing_16 above and below. A last RestoreAll row gets 0 and
      // 0, and any other last row gets spacing_16 above and half of spacing_32 below, so 64px
      // gives 32px.
      if (childPosition == 0) {
        lp.topMargin = smallSpacing
        lp.bottomMargin = smallSpacing
      } else if (childPosition == itemCount - 1) {
        if (currentItem is RestoreAllStoryContactsListItem) {
          lp.topMargin = 0
          lp.bottomMargin = 0
        } else {
          lp.topMargin = smallSpacing
          lp.bottomMargin = largeSpacing / 2
        }
      } else {
        lp.topMargin = smallSpacing
        lp.bottomMargin = smallSpacing
      }
    }
  }

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.adapter == null) return
    // This cast is unchecked, so a non-null adapter of any other type throws here.
    val itemsProvider = parent.adapter as ListDelegationAdapter<*>

    for (i in 0 until parent.childCount) {
      val child: View = parent.getChildAt(i)
      val childPosition = parent.getChildAdapterPosition(child)
      // Drawing stops entirely at the first child without an adapter position.
      if (childPosition == RecyclerView.NO_POSITION) break
      val currentItem = itemsProvider.items[childPosition]
      val nextItem = if ((itemsProvider.items.size - 1) >= childPosition + 1) {
        itemsProvider.items[childPosition + 1]
      } else {
        null
      }
      val params = child.layoutParams as ViewGroup.MarginLayoutParams
      if (currentItem is InnerExpandedStoryContactListItem) {
        // No line is drawn at position itemCount - 1, or when there is no next item, or before a
        // RestoreAll row.
        if ((childPosition != itemCount - 1) && nextItem != null && nextItem !is RestoreAllStoryContactsListItem) {
          // The line is inset by spacing_48 from the child's left edge and by spacing_21 from its
          // right edge.
          dividerRect.left = (child.left + leftInset)
          dividerRect.right = (child.right - rightInset)
          // one density-independent pixel high line
          dividerRect.top = (child.bottom + params.bottomMargin) - (1f * Resources.getSystem().displayMetrics.density).toInt()
          // The line fills the last dp of the bottom margin gap; for example, density 3, bottom
          // 500 and margin 48 give 545..548.
          dividerRect.bottom = child.bottom + params.bottomMargin
          c.drawRect(dividerRect, dividerPaint)
        }
      } else if (currentItem is RestoreAllStoryContactsListItem) {
        // This line spans from x 0 to the child's right edge and fills the dp directly above the
        // child's top.
        dividerRect.left = 0
        dividerRect.right = child.right
        dividerRect.top = child.top - (1f * Resources.getSystem().displayMetrics.density).toInt()
        dividerRect.bottom = child.top
        c.drawRect(dividerRect, dividerPaint)
      }
    }
  }
}
