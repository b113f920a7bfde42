package app.files.search

import io.reactivex.functions.Function
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.items.ListItem

class SelectedCountMapper(private val owner: FilesSelectionFragment) : Function<ListItem, String> {

  override fun apply(t: ListItem): String {
    return owner.getString(R.string.selected, owner.checkedUseCase.count())
  }
}
