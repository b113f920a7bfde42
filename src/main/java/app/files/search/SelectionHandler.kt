package app.files.search

import ru.telvolin.twomem.common.presentation.items.ListItem
import ru.telvolin.twomem.common.utils.openItem

class SelectionHandler(private val fragment: FilesSearchFragment) : (ListItem) -> Unit {

  override fun invoke(item: ListItem) {
    fragment.routerOf().openItem(item)
  }
}
