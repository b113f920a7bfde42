package app.di.providers

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** Клавиатура открыта, если видимая часть окна меньше корневого вида более чем на четверть. */
val View.isKeyboardOpen: Boolean
    get() {
        // Filled with the part of the window not covered by system windows such as the keyboard.
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.height
        // For example, a root 2000 px high with a visible bottom at 1400 leaves 600 px covered.
        // That is more than 500, so the keyboard counts as open.
        return height - visible.bottom > height * 0.25
    }

/** Слушатели изменения текста: после изменения ([afterChanged]) и во время изменения ([onChanged]). */
fun TextView.setTextListeners(
    afterChanged: ((Editable) -> Unit)?,
    onChanged: ((CharSequence) -> Unit)?
) {
    // Each call adds another watcher and none is removed, so calling this twice fires both sets of
    // listeners.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // Fires before afterTextChanged for the same edit. A null listener is simply skipped.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) onChanged?.invoke(s)
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null) afterChanged?.invoke(s)
        }
    })
}
