package app.ui.callback

/** Пункт меню: то же, что [MenuListItem]. */
typealias MenuItem2 = MenuListItem
