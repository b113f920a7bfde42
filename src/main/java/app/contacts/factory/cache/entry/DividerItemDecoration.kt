/*
 * Draws and toggles row dividers in a RecyclerView backed by a ListDelegationAdapter, choosing the
 * treatment by the type of item bound to each visible child. For TrashListItem, AccessSettingsItem
 * and ContactListItem rows it shows or hides the row's own divider view, hiding it on the last
 * item or before a header. On the last of those rows it also paints a dividerHeight strip below
 * the row and pads the list bottom. For ContactFieldListItem rows it paints an inset line under
 * the row instead. All of this runs in onDraw on every frame, for visible children only.
 */
package app.contacts.factory.cache.entry

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.access.settings.list.AccessSettingsItem
import app.bucket.trash.TrashListItem
import contacts.detail.adapter.ContactFieldListItem
import restore.contacts.list.items.ContactListItem
import restore.contacts.list.items.HeaderContactsListItem
import app.curtain.gallery.MoreCurtainUiModel
import ru.telvolin.twomem.common.extensions.backgroundColor
import ru.telvolin.twomem.common.extensions.setVisible
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvolin.twomem.R

/**
 * dividerHeight is the pixel height of both the bottom strip and the list's bottom padding; with
 * the default 0 the strip has no height and the padding is zero.
 */
class DividerItemDecoration(private val context: Context, private val dividerHeight: Int = 0) : RecyclerView.ItemDecoration() {

  private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val sectionPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    // Takes the raw data of the resolved dividerColor theme attribute as the colour int for lines
    // under ContactFieldListItem rows.
    dividerPaint.color = TypedValue().also { context.theme.resolveAttribute(R.attr.dividerColor, it, true) }.data
    sectionPaint.color = context.backgroundColor()
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Any adapter that is not a ListDelegationAdapter, or no adapter, gets no decoration.
    val itemsProvider = parent.adapter as? ListDelegationAdapter<*> ?: return

    for (i in 0 until parent.childCount) {
      val child: View = parent.getChildAt(i)
      val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
      val childPosition = parent.getChildAdapterPosition(child)
      // This is a break, so every child after the first one without an adapter position is also
      // skipped in this frame.
      if (childPosition == RecyclerView.NO_POSITION) break

      if (itemsProvider.items.isEmpty()) return
      val currentItem = itemsProvider.items[childPosition]
      // nextItem is null only for the last adapter position.
      val nextItem = if (itemsProvider.items.size - 1 >= childPosition + 1) {
        itemsProvider.items[childPosition + 1]
      } else {
        null
      }

      if (currentItem is TrashListItem || currentItem is AccessSettingsItem || currentItem is ContactListItem) {
        // These row layouts must contain a view with id divider; if they don't, error throws
        // IllegalStateException while drawing.
        val divider = child.findViewById<View>(R.id.divider) ?: error("divider should be id - divider")
        // The row counts as last when the item's first index equals size - 1; with 5 items, only
        // index 4 qualifies.
        val isLastItem = (itemsProvider.items.indexOf(currentItem) == itemsProvider.items.size - 1)
        val nextItemIsHeader = nextItem is HeaderContactsListItem
        val needHideDivider = isLastItem || nextItemIsHeader
        divider.setVisible(!needHideDivider)
        if (isLastItem) {
          // This sets bottom padding and also resets the other three paddings of the list to 0
          // each time the last row is drawn.
          parent.setPadding(0, 0, 0, dividerHeight)

          // The strip runs from x 0 to the child's right edge, directly under the child; for
          // example, child.bottom 800 and dividerHeight 24 give 800..824.
          val rect = Rect(0, child.bottom, child.right, child.bottom + dividerHeight)
          c.drawRect(rect, sectionPaint)
        }
      } else if (currentItem is MoreCurtainUiModel) {
        val divider = child.findViewById<View>(R.id.divider) ?: error("divider should be id - divider")
        val isLastItem = (itemsProvider.items.indexOf(currentItem) == itemsProvider.items.size - 1)
        divider.setVisible(!isLastItem)
      } else if (currentItem is ContactFieldListItem) {
        val left = parent.left + context.resources.getDimensionPixelSize(R.dimen.spacing_16)
        val right = parent.right - context.resources.getDimensionPixelSize(R.dimen.spacing_20)
        // The line starts below the child's bottom margin and is one size_1 dimension tall.
        val top = child.bottom + params.bottomMargin
        val bottom = top + context.resources.getDimensionPixelSize(R.dimen.size_1)

        val rect = Rect(left, top, right, bottom)
        c.drawRect(rect, dividerPaint)

        // Every row except the last, as compared by equality with items.last(), gets a spacing_16
        // top padding, and its other paddings are set to 0.
        val isLastItem = (itemsProvider.items.last() == currentItem)
        if (isLastItem.not()) {
          child.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.spacing_16), 0, 0)
        }
      }
    }
  }
}
