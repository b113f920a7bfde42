/*
 * Builds one page of history list items from contact-history entries, for use as an RxJava mapping
 * step. Entries are walked in the given order. A date header is added whenever an entry's day
 * differs from the day of the entry that opened the last header, and each entry is followed by one
 * expandable row holding its sorted contacts. Restore options come from the entry type and the
 * owner's device id, and the expanded flag comes from the owner's expandedItems. The page bounds
 * are taken from the loader, and the total count from the constructor.
 */
package app.contacts.copy

import restore.contacts.list.items.ExpandedStoryContactListItem
import restore.contacts.list.items.HeaderStoryContactsListItem
import restore.contacts.list.items.InnerExpandedStoryContactListItem
import restore.contacts.list.items.RestoreAllStoryContactsListItem
import app.contacts.copy2.ContactHistory
import app.ui.decoration.BaseListItem
import app.storage.response.ChangeType
import io.reactivex.functions.Function
import org.joda.time.Days
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R

class ChangesPageMapper(
    private val loader: ContactsStoryTracker.Loader,
    private val total: Int?
) : Function<List<ContactHistory>, Page<BaseListItem>> {

    override fun apply(list: List<ContactHistory>): Page<BaseListItem> {
        with(loader.owner) {
            // Holds the entry that opened the latest header and is null at the start, so the first
            // entry always gets a header.
            var headerEntry: ContactHistory? = null

            val items: MutableList<BaseListItem> = mutableListOf()

            for (changeEntry: ContactHistory in list) {
                // A new date header starts whenever the day differs from the last header's day
                val lastHeader = headerEntry
                // Only the latest header is compared, so same-day entries split by another day get
                // a second header.
                if (lastHeader == null ||
                    Days.daysBetween(
                        lastHeader.copy.date.toLocalDate(),
                        changeEntry.copy.date.toLocalDate()
                    ).days != 0
                ) {
                    items.add(
                        HeaderStoryContactsListItem(
                            itemId = changeEntry.copy.date.toString("dd.MM.yyyy"),
                            date = changeEntry.copy.date.toString("dd.MM.yyyy")
                        )
                    )
                    headerEntry = changeEntry
                }

                val phoneId = changeEntry.copy.copyId
                // This when is an expression, so it must cover every ChangeType; a new type needs
                // a branch here.
                val (icon, color) = when (changeEntry.copy.type) {
                    ChangeType.CREATE -> Pair(R.drawable.ic_added_contact, R.color.green)
                    ChangeType.DELETE -> Pair(R.drawable.ic_deleted_contact, R.color.greyRaven)
                }

                // Sorts a copy by the contacts' natural order and leaves the entry's own list
                // untouched.
                val contacts = ArrayList(changeEntry.items).apply { sort() }

                // Only contacts deleted from this device can be restored
                val canRestore = changeEntry.copy.type == ChangeType.DELETE &&
                    mapper.resourcesProvider.getDeviceId() == phoneId

                val contactItems: MutableList<BaseListItem> = contacts.map {
                    InnerExpandedStoryContactListItem(
                        it.id,
                        changeEntry.copy.id,
                        it.name,
                        canRestore,
                        it.isRestored
                    )
                }.toMutableList()

                // Example: three contacts with two restored leaves one not restored, so no
                // restore-all row is added.
                val notRestoredCount = contactItems.count {
                    it is InnerExpandedStoryContactListItem && !it.isRestored
                }
                if (notRestoredCount > 1 && canRestore) {
                    // first() is safe here because more than one unrestored contact exists.
                    contactItems.add(RestoreAllStoryContactsListItem(contacts.first().contactCopyId))
                }

                // The copy's own name wins; a single contact gives its name; otherwise a plural
                // count string is used.
                val title = changeEntry.copy.name
                    ?: if (changeEntry.items.isNotEmpty() && changeEntry.items.size == 1) {
                        changeEntry.items.first().name
                    } else {
                        mapper.resourcesProvider.getQuantityString(
                            R.plurals.contacts,
                            changeEntry.items.size,
                            changeEntry.items.size
                        )
                    }

                // Counts only contact rows, leaving out any restore-all row.
                val contactCount = contactItems.count { it is InnerExpandedStoryContactListItem }

                items.add(
                    ExpandedStoryContactListItem(
                        changeEntry.copy.id,
                        icon,
                        color,
                        title,
                        contactItems,
                        contactCount < 2,
                        expandedItems.contains(changeEntry.copy.id)
                    )
                )
            }

            return Page(
                from = loader.from,
                to = loader.to,
                totalCount = total!!,
                modifiedCount = null,
                items = items
            )
        }
    }
}
