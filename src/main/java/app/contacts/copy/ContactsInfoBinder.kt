/*
 * Shows the selected copy's last update time and contact count on the curtain view, then refreshes
 * the options menu; an empty value changes nothing.
 */
package app.contacts.copy

import android.widget.TextView
import app.contacts.copy2.ContactCopy
import app.core.ResourceIds
import app.di.providers.Optional
import org.joda.time.DateTimeZone
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class ContactsInfoBinder(val fragment: ContactsCopyFragment) : (Optional<ContactCopy>) -> Unit {

    override fun invoke(value: Optional<ContactCopy>) {
        value.value?.let { copy ->
            fragment.curtainView?.contentView?.run {
                // The update time is always shown in the Europe/Moscow zone as day.month.year
                // hours:minutes:seconds, whatever the device's own zone is.
                findViewById<TextView>(ResourceIds.dateUpdate)?.text = context.getString(R.string.copy_date_update_info,
                        copy.updated.withZone(DateTimeZone.forID("Europe/Moscow")).toString("dd.MM.yyyy HH:mm:ss"))
                findViewById<TextView>(ResourceIds.contactsCount)?.text = copy.contactsCount.toString()
            }
            fragment.activity?.invalidateOptionsMenu()
        }
    }
}
