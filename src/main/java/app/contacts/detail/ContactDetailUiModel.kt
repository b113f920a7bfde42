/*
 * Detail data for one contact, exposed as a PhoneContact by forwarding: id returns contactId, both
 * name and initials return nameContact, and isValid returns isEmail.
 */
package app.contacts.detail

import android.graphics.Bitmap
import contacts.detail.adapter.ContactFieldListItem
import app.glide.placeholder.PhoneContact

data class ContactDetailUiModel(
    val contactId: String,
    val phoneId: String,
    val image: Bitmap?,
    val nameContact: String,
    val isEmail: Boolean,
    val items: List<ContactFieldListItem>
) : PhoneContact {

    override val isValid: Boolean
        get() = isEmail
    override val name: String
        get() = nameContact
    override val initials: String
        get() = nameContact
    override val id: String
        get() = contactId
}
