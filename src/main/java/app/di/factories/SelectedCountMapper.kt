/*
 * Maps any list item to the formatted selected-count title. The count comes from the fragment's
 * selection tracker, and the item itself is not read.
 */
package app.di.factories

import app.ui.alert.ListItem
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class SelectedCountMapper(private val owner: FolderTitleMapper<*, *>) : Function<ListItem, String> {
    override fun apply(multiSelect: ListItem) = owner.fragment.run { getFormattedString(R.string.selected, selectionTracker.getCheckedCount()) }
}
