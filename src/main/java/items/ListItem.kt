package items

/**
 * Элемент списка: тот же, что [app.ui.decoration.BaseListItem].
 */
typealias ListItem = app.ui.decoration.BaseListItem
