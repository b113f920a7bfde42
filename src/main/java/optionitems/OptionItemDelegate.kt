package optionitems

import app.features.switchoptions.SwitchOptionDelegate
import app.tracks.list.ItemClickCallback
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Строка опции пользователя (SwitchOptionsListItem): та же, что в списке опций ([SwitchOptionDelegate]).
 * Все строки экрана опций — [BaseListItem], поэтому делегат списка из них годится и здесь.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun OptionItemDelegate(): AdapterDelegate<List<Any>> =
    SwitchOptionDelegate(object : ItemClickCallback {
        // Row selections are ignored here. The cast holds only while every row passed in is a
        // BaseListItem.
        override fun onItemSelected(item: BaseListItem) {}
    }) as AdapterDelegate<List<Any>>
