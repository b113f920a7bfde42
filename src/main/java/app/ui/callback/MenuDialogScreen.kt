/*
 * Cicerone screen that builds the menu dialog fragment. The items and the optional title travel in
 * the fragment's argument Bundle, while the click listener is assigned straight to the fragment's
 * itemCallback field. The secondary constructor wraps a plain lambda in a MenuClickListener, or
 * passes null when no lambda is given.
 */
package app.ui.callback

import android.os.Bundle
import androidx.fragment.app.Fragment
import presentation.ui.items.TextListItem
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MenuDialogScreen(private val items: ArrayList<TextListItem>,
                       private val title: CharSequence? = null,
                       private val onClickListener: MenuClickListener? = null) : SupportAppScreen() {

    constructor(items: ArrayList<TextListItem>,
                title: CharSequence? = null,
                onClick: ((menuItem: MenuListItem) -> Unit)? = null) : this(
            items, title,
            if (onClick != null) object : MenuClickListener {
                override fun onClick(menuItem: MenuListItem) {
                    onClick.invoke(menuItem)
                }
            } else null)

    /**
     * Every instance returns this same key, whatever items or title it holds.
     */
    override fun getScreenKey(): String = "MenuDialogFragment"

    override fun getFragment(): Fragment {
        return MenuDialogFragment().apply {
            itemCallback = onClickListener
            arguments = Bundle().apply {
                putParcelableArrayList("Arguments - items", items)
                putCharSequence("Arguments - info", title)
            }
        }
    }

}
