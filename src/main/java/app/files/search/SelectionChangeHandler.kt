/*
 * Switches the search screen between selection mode and search mode. In selection mode it hides
 * the search view and keyboard. Otherwise it shows the search view again, focuses its text field
 * and raises the keyboard. In both cases it refreshes the options menu and every adapter row.
 */
package app.files.search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.presentation.ui.views.TwoMemSearchView
import ru.telvolin.twomem.features.files.search.FilesSearchFragment

class SelectionChangeHandler(private val fragment: FilesSearchFragment) : (Boolean) -> Unit {

  override fun invoke(isSelected: Boolean) {
    val searchView = fragment.requireView().findViewById<TwoMemSearchView>(R.id.searchView)
    val keyboard = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (isSelected) {
      searchView.hide()
      // The keyboard is hidden in a posted task, so it runs after the current view update.
      searchView.post { keyboard.hideSoftInputFromWindow(searchView.windowToken, 0) }
    } else {
      searchView.show()
      // Focus and the keyboard request are posted, so they happen after the search view is shown
      // again.
      searchView.post {
        val editText = searchView.findViewById<EditText>(R.id.searchEditText)
        editText.requestFocus()
        keyboard.showSoftInput(editText, 0)
      }
    }
    fragment.activity?.invalidateOptionsMenu()
    // Rebinds all rows with a payload, so rows can refresh their check state instead of doing a
    // full rebind.
    fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount, "Payload: check changed")
  }
}
