/*
 * Immutable contact row used for list display, sorting and text lookups. Its identity joins the
 * contact and phone ids, its ordering follows the lowercased name, and its equality compares the
 * name by string content.
 */
package restore.contacts.list.items

import app.glide.placeholder.PhoneContact
import app.ui.decoration.BaseListItem
import app.contacts.ValueComparator
import java.util.Locale

data class ContactListItem(
    val contactId: String,
    val phoneId: String,
    val photo: String?,
    val nameContact: CharSequence,
    val isEmail: Boolean,
    val placeholderColor: Int,
    val phone: CharSequence? = null
) : BaseListItem, PhoneContact, DisplayTextProvider, Comparable<ContactListItem> {

    /**
     * The ids are joined with no separator, so contactId "12" with phoneId "7" gives "127".
     */
    override val itemId: String
        get() = "${contactId}${phoneId}"
    override val name: String
        get() = nameContact.toString()

    /**
     * Computed once at construction. A null photo yields a key that starts with a space, such as "
     * Anna".
     */
    val itemKey = "${photo ?: ""} $nameContact"

    override val isValid get() = isEmail
    override val initials get() = itemKey

    override val id: String
        get() = itemKey

    override fun getNormalizedText(): String = nameContact.trim().toString()

    /**
     * Both names are lowercased with the device's default locale before comparing, so ordering
     * ignores case and can differ between locales.
     */
    override fun compareTo(other: ContactListItem) =
        ValueComparator.compareValues(
            nameContact.toString().lowercase(Locale.getDefault()),
            other.nameContact.toString().lowercase(Locale.getDefault())
        )

    // Names are compared by their text, not by the CharSequence instance
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactListItem) return false
        if (contactId != other.contactId) return false
        if (phoneId != other.phoneId) return false
        if (photo != other.photo) return false
        if (isEmail != other.isEmail) return false
        if (placeholderColor != other.placeholderColor) return false
        if (phone != other.phone) return false
        return name == other.name
    }

    /**
     * The name is hashed as a String, so items that are equal under equals (names matching by
     * text) also hash alike.
     */
    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + phoneId.hashCode()
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + isEmail.hashCode()
        result = 31 * result + placeholderColor
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        return result
    }
}
