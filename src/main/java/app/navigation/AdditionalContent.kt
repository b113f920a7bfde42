package app.navigation

import android.view.View

/** Дополнительная разметка под панелью приложения и функция, которая её заполняет. */
class AdditionalContent(val layoutRes: Int, val bind: (View) -> Unit)
