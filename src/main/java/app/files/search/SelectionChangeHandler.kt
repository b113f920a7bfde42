package app.files.search

import ru.telvolin.twomem.common.utils.hide
import ru.telvolin.twomem.common.utils.show
import ru.telvolin.twomem.common.utils.trackEvent
import unnamed.SearchFocusRunnable

class SelectionChangeHandler(private val fragment: FilesSearchFragment) : (Boolean) -> Unit {

  override fun invoke(isSelected: Boolean) {
    if (isSelected) {
      fragment.searchView.show()
      fragment.searchView.post(SearchFocusRunnable(0, this))
    } else {
      fragment.searchView.hide()
      fragment.searchView.post(SearchFocusRunnable(1, this))
    }
    fragment.activityOf().invalidateOptionsMenu()
    fragment.adapter.trackEvent("Selection-Changed")
  }
}
