package extensions

import android.content.Context
import android.util.TypedValue

/** Цвет фона экрана в теме этого контекста (фон содержимого над заглушкой), null — если тема его не задаёт */
val Context.viewContext: Int?
    get() = TypedValue().takeIf { theme.resolveAttribute(android.R.attr.colorBackground, it, true) }
        ?.takeIf { it.type >= TypedValue.TYPE_FIRST_COLOR_INT && it.type <= TypedValue.TYPE_LAST_COLOR_INT }?.data
