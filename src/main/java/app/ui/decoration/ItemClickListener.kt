package app.ui.decoration

/**
 * Получает позицию элемента, который адаптер показывает на экране, вместе со списком элементов.
 */
interface ItemClickListener<T> {
    /**
     * position indexes into items.
     */
    fun onItemsClick(items: List<T>, position: Int)
}
