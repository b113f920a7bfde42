/*
 * Formats the selected-count title from the selection tracker's checked count. The Boolean input
 * only triggers a recompute, and its value is ignored.
 */
package app.files.search

import io.reactivex.functions.Function
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.search.FilesSearchViewModel

class SelectedCountMapper(private val owner: FilesSearchViewModel) : Function<Boolean, String> {

  override fun apply(t: Boolean): String {
    return owner.getFormattedString(R.string.selected, owner.selectionTracker.checkedCount())
  }
}
