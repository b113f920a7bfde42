package app.ui.callback

/**
 * Получает выбранный пункт меню.
 */
interface MenuClickListener {
    /**
     * Receives the item exactly as the showing list passed it.
     */
    fun onClick(menuItem: MenuListItem)
}
