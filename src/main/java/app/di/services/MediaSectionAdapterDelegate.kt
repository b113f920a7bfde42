/*
 * Renders the section header rows of a RecyclerView list of BaseListItem entries, and only
 * MediaSectionItem entries use this delegate. Binding styles the title by whether grouping is by
 * year, then shows a select or deselect action whose state comes from the getItemSelectionInfo
 * callback. A click on that action goes through SectionActionClickListener, which calls
 * onActionClick with the holder's position at click time.
 */
package app.di.services

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.synthetic.main.item_media_section.*
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.extensions.setVisible
import app.gallery.model.SelectionInfo

class MediaSectionAdapterDelegate(
    val onActionClick: (item: MediaSectionItem, position: Int) -> Unit,
    var getItemSelectionInfo: (item: MediaSectionItem) -> (SelectionInfo) = DefaultSelectionInfoFactory,
    private val groupingIsYear: () -> Boolean = DefaultGroupingIsYearCheck,
) : AbsListItemAdapterDelegate<MediaSectionItem, BaseListItem, LayoutContainerViewHolder>() {

    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean =
        item is MediaSectionItem

    override fun onBindViewHolder(item: MediaSectionItem, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        with(holder) {
            // Restyling and resetting the text are skipped when the view already shows this title,
            // as happens when the same section is bound again.
            if (item.title != sectionTitle.text.toString()) {
                sectionTitle.apply {

                    val title = item.title.toString()
                    // Year grouping uses the larger values: text_20 and spacing_32 instead of
                    // text_14 and spacing_16.
                    val textSize = if (groupingIsYear()) R.dimen.text_20 else R.dimen.text_14
                    val paddingEnd = if (groupingIsYear()) R.dimen.spacing_32 else  R.dimen.spacing_16

                    // The chosen spacing is used only as top padding, and the start, end and
                    // bottom padding are set to 0.
                    setPadding(0, context.resources.getDimensionPixelSize(paddingEnd), 0, 0)
                    // getDimension already returns pixels, so the unit is PX to keep the size from
                    // being scaled a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))

                    if (groupingIsYear()) {
                        setTextColor(Color.BLACK)
                        // Passing the current typeface keeps its family and changes only the
                        // style.
                        setTypeface(typeface, Typeface.BOLD)
                    } else {
                        setTextColor(ContextCompat.getColor(context, R.color.disable_color))
                        setTypeface(typeface, Typeface.NORMAL)
                    }

                    text = title
                }
            }

            // The selection state is fetched on every bind, even when the title is unchanged, so
            // the action always shows the latest selection.
            val selectionInfo = getItemSelectionInfo(item)
            action.setVisible(selectionInfo.isSelectable)
            // A selected section offers deselect, and any other section offers select all.
            action.setText(if (selectionInfo.isSelected) R.string.action_deselect else R.string.action_select_all)
            // A new listener is set on each bind, so a click refers to the item bound most
            // recently.
            action.setOnClickListener(
                SectionActionClickListener(holder, this@MediaSectionAdapterDelegate, item)
            )
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder =
        LayoutContainerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_media_section, parent, false) as View
        )

    private object DefaultGroupingIsYearCheck : () -> Boolean {
        override fun invoke(): Boolean = false
    }

    private object DefaultSelectionInfoFactory : (MediaSectionItem) -> SelectionInfo {
        override fun invoke(mediaSectionItem: MediaSectionItem): SelectionInfo =
            SelectionInfo()
    }
}
