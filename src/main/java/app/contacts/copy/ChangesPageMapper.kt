package app.contacts.copy

import restore.contacts.list.items.ExpandedStoryContactListItem
import restore.contacts.list.items.HeaderStoryContactsListItem
import restore.contacts.list.items.InnerExpandedStoryContactListItem
import restore.contacts.list.items.RestoreAllStoryContactsListItem
import app.contacts.copy2.ContactHistory
import core.ui.list.base.ListItemBase
import app.storage.response.ChangeType
import io.reactivex.functions.Function
import org.joda.time.Days
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R

class ChangesPageMapper(
    private val loader: ContactsStoryTracker.Loader,
    private val total: Int?
) : Function<List<ContactHistory>, Page<ListItemBase>> {

    override fun apply(list: List<ContactHistory>): Page<ListItemBase> {
        with(loader.owner) {
            var headerEntry: ContactHistory? = null

            val items: MutableList<ListItemBase> = mutableListOf()

            for (changeEntry: ContactHistory in list) {
                // A new date header starts whenever the day differs from the last header's day
                val lastHeader = headerEntry
                if (lastHeader == null ||
                    Days.daysBetween(
                        lastHeader.copy.date.toLocalDate(),
                        changeEntry.copy.date.toLocalDate()
                    ).days != 0
                ) {
                    items.add(
                        HeaderStoryContactsListItem(
                            deviceName = changeEntry.copy.deviceName,
                            date = changeEntry.copy.date.toString("dd.MM.yyyy")
                        )
                    )
                    headerEntry = changeEntry
                }

                val phoneId = changeEntry.copy.phoneId
                val (icon, color) = when (changeEntry.copy.type) {
                    ChangeType.ADD -> Pair(R.drawable.ic_added_contact, R.color.green)
                    ChangeType.DELETE -> Pair(R.drawable.ic_deleted_contact, R.color.greyRaven)
                }

                val contacts = ArrayList(changeEntry.contacts).apply { sort() }

                // Only contacts deleted from this device can be restored
                val canRestore = changeEntry.copy.type == ChangeType.DELETE &&
                    mapper.resourcesProvider.deviceId() == phoneId

                val contactItems: MutableList<ListItemBase> = contacts.map {
                    InnerExpandedStoryContactListItem(
                        it.id,
                        changeEntry.copy.deviceName,
                        it.name,
                        canRestore,
                        it.isRestored
                    )
                }.toMutableList()

                val notRestoredCount = contactItems.count {
                    it is InnerExpandedStoryContactListItem && !it.isRestored
                }
                if (notRestoredCount > 1 && canRestore) {
                    contactItems.add(RestoreAllStoryContactsListItem(contacts.first().changeId))
                }

                val title = changeEntry.copy.title
                    ?: if (changeEntry.contacts.isNotEmpty() && changeEntry.contacts.size == 1) {
                        changeEntry.contacts.first().name
                    } else {
                        mapper.resourcesProvider.getQuantityString(
                            R.plurals.contacts,
                            changeEntry.contacts.size,
                            changeEntry.contacts.size
                        )
                    }

                val contactCount = contactItems.count { it is InnerExpandedStoryContactListItem }

                items.add(
                    ExpandedStoryContactListItem(
                        changeEntry.copy.deviceName,
                        icon,
                        color,
                        title,
                        contactItems,
                        contactCount < 2,
                        expandedItems.contains(changeEntry.copy.deviceName)
                    )
                )
            }

            return Page(
                from = loader.from,
                to = loader.to,
                total = total!!,
                count = repository.count(loader.copyId),
                items = items,
                autoLoad = autoLoad.value
            )
        }
    }
}
