package presentation.ui.items

/** Строка меню с текстом: то же, что [app.ui.items.SelectableItem]. */
typealias TextListItem = app.ui.items.SelectableItem
