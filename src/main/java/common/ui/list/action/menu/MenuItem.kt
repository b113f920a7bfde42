package common.ui.list.action.menu

import app.ui.callback.MenuListItem

/** Пункт меню действий с выбранными файлами: пункт тулбара выделения приложения. */
typealias MenuItem = MenuListItem
