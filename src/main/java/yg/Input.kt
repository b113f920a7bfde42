package yg

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

/** Поле ввода: «Готово» на клавиатуре прячет её и снимает фокус. */
fun EditText.setupInput() {
    setOnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
        // Returning false leaves the action unconsumed, so the default handling still runs after
        // this.
        false
    }
}
