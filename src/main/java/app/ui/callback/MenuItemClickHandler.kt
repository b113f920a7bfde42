/*
 * Dismisses the dialog, then reports the item to itemCallback, or else to the MenuClickListener
 * found by findCallback.
 */
package app.ui.callback

class MenuItemClickHandler(private val owner: MenuDialogFragment) : (MenuListItem) -> Unit {
    override fun invoke(item: MenuListItem) {
        owner.dismiss()
        val clickListener = owner.itemCallback ?: owner.findCallback(MenuClickListener::class.java)
        clickListener?.onClick(item)
    }
}
