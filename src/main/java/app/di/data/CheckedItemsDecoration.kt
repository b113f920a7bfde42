/*
 * RecyclerView decoration for the selected-items row: it spaces the items with a margin taken from
 * a dimension resource and draws a thin outline over each visible child. Both the margin and the
 * paint are resolved lazily on first use and then reused for every later layout and draw pass.
 */
package app.di.data

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.twomem.R

internal class CheckedItemsDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

  /**
   * Pixel size is read once from resources on first access.
   */
  private val marginDelegate by lazy {
    context.resources.getDimensionPixelSize(R.dimen.spacing_12)
  }
  private val paintDelegate by lazy {
    // Stroke style means only the outline is drawn, not a filled box.
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = ContextCompat.getColor(context, R.color.linkWater)
      style = Paint.Style.STROKE
      strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
    }
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val params = view.layoutParams as RecyclerView.LayoutParams
    params.viewAdapterPosition

    // Zeroed before the early returns so the reused Rect never keeps offsets from a previous item.
    outRect.set(0, 0, 0, 0)
    val position = parent.getChildAdapterPosition(view)
    if (parent.adapter == null) return
    // A view with no adapter position, such as one being removed, keeps zero offsets.
    if (position == RecyclerView.NO_POSITION) return
    // The outer edges get a full margin, the gaps between items half a margin on each side.
    when {
      // The last-item case is tested first, so a single item at position 0 gets a full right and
      // half left margin. With a 24 px margin: first item left 24, right 12; middle items 12 and
      // 12, so neighbours end up 24 px apart; last item left 12, right 24.
      position == parent.adapter?.itemCount?.minus(1) -> {
        outRect.right = getMargin()
        outRect.left = getMargin() / 2
      }
      position == 0                                   -> {
        outRect.right = getMargin() / 2
        outRect.left = getMargin()
      }
      else                                            -> {
        outRect.right = getMargin() / 2
        outRect.left = getMargin() / 2
      }
    }
  }

  /**
   * onDrawOver runs after the children are drawn, so the outline sits on top of each item.
   */
  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      val params = child.layoutParams as RecyclerView.LayoutParams
      // The rectangle is inset by the child's layout margins and padding, so it frames the content
      // area.
      val left = child.left.toFloat() + params.leftMargin.toFloat() + child.paddingLeft.toFloat()
      val top = child.top.toFloat() + params.topMargin.toFloat() + child.paddingTop.toFloat()
      val right = child.right.toFloat() - params.rightMargin.toFloat() - child.paddingRight.toFloat()
      val bottom = child.bottom.toFloat() - params.bottomMargin.toFloat() - child.paddingBottom.toFloat()
      canvas.drawRect(left, top, right, bottom, paintDelegate)
    }
  }

  private fun getMargin(): Int {
    return marginDelegate
  }
}
