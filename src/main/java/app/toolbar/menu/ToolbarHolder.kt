package app.toolbar.menu

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.MenuClickListener
import app.ui.callback.MenuDialogFragment
import app.ui.callback.MenuListItem
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvolin.twomem.R

/**
 * Тулбар действий над выделенными элементами; лишние пункты открываются по «Ещё» в нижнем меню.
 */
class ToolbarHolder(
    val itemsContainer: RecyclerView,
    private val fragmentManager: FragmentManager
) {

    /**
     * Defaults to a no-op, so clicks before a listener is set are dropped.
     */
    var menuItemClickListener: (MenuListItem) -> Unit = {}

    /**
     * Items shown in the bottom menu when the R.id.more item is tapped.
     */
    var overflowItems = ArrayList<MenuListItem>()

    val itemsProvider = ListDelegationAdapter<List<BaseListItem>>(ToolbarMenuAdapterDelegate(::onItemClick))

    init {
        itemsContainer.layoutManager = LinearLayoutManager(itemsContainer.context, LinearLayoutManager.HORIZONTAL, false)
        itemsContainer.adapter = itemsProvider
    }

    /**
     * Replaces the whole list and redraws every row without diffing. It is callable only within
     * ToolbarHolder scope.
     */
    fun ListDelegationAdapter<List<BaseListItem>>.setItems(menuItems: List<MenuListItem>) {
        items = menuItems
        notifyDataSetChanged()
    }

    private fun onItemClick(item: MenuListItem) {
        // A "more" tap with an empty overflow list goes to menuItemClickListener like any other
        // item.
        if (item.id == R.id.more && overflowItems.isNotEmpty()) {
            MenuDialogFragment.show(overflowItems, null, fragmentManager).itemCallback = object : MenuClickListener {
                override fun onClick(menuItem: MenuListItem) = menuItemClickListener(menuItem)
            }
        } else {
            menuItemClickListener(item)
        }
    }
}
