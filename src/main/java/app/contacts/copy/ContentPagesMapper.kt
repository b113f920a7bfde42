package app.contacts.copy

import app.ui.decoration.BaseListItem
import io.reactivex.functions.Function
import restore.contacts.list.items.ContactListItem

/** Есть ли в списке контакты (для быстрой прокрутки по буквам). */
object ContentPagesMapper : Function<List<BaseListItem>, Boolean> {
    /**
     * An empty list, or one with only headers and other rows, gives false.
     */
    override fun apply(items: List<BaseListItem>): Boolean = items.any { it is ContactListItem }
}
