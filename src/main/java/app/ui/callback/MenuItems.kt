package app.ui.callback

/** Пункт тулбара выделения по именам, которыми его задаёт меню выбора файлов. */
fun MenuItem2(itemId: Int, icon: Int, title: CharSequence, isEnabled: Boolean = true): MenuItem2 =
    MenuListItem(itemId, icon, title, isEnabled = isEnabled)
