/*
 * Converts a stored Contact into the contact detail screen's UI model by decoding its Base64 photo
 * into a Bitmap and parsing its vCard text into field rows. The rows come out in a fixed order:
 * phones, then emails, then notes. Each row carries a title, a value, a field type and icon
 * resource ids, which the adapter later uses to pick click actions. As an RxJava Function it runs
 * synchronously, so it can serve as a map step.
 */
package app.contacts.detail.domain

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.contacts.copy2.Contact
import app.contacts.detail.ContactDetailUiModel
import app.di.providers.VCardParser
import ezvcard.property.Note
import io.reactivex.functions.Function
import ru.telvolin.twomem.R
import contacts.detail.adapter.ContactFieldListItem
import contacts.detail.adapter.ContactFieldType

class ContactDetailMapper(private val dependencies: ContactDetailDependencies) : Function<Contact, ContactDetailUiModel> {
    override fun apply(contact: Contact): ContactDetailUiModel {
        val id =  contact.id
        val contactCopyId = contact.contactCopyId
        val photoBase64 = contact.photo
        // The text up to the first comma is dropped, so a data URI prefix such as
        // "data:image/png;base64," is skipped; with no comma, indexOf gives -1 and substring(0)
        // keeps the whole string. Base64.decode throws on malformed input, and decodeByteArray
        // returns null for bytes it cannot decode.
        val photo: Bitmap? = when {
            photoBase64.isNullOrEmpty() -> null
            else -> {
                val start = photoBase64.indexOf(",")
                val substring = photoBase64.substring(start + 1)
                val decodeBase64Binary = Base64.decode(substring, 0)
                BitmapFactory.decodeByteArray(decodeBase64Binary, 0, decodeBase64Binary.size)
            }
        }
        val name = contact.nameContact
        val myContact = contact.isEmail
        val properties = arrayListOf<ContactFieldListItem>()
        // A null parse result skips every block below, leaving the field list empty.
        val vCardContact = VCardParser.parseVCard(contact.vCardContact, contact.id, false)
        vCardContact?.apply {
            // Only the first TYPE parameter value is matched against the PhoneType keys; a missing
            // parameter or no match falls back to the default phone title. The message and call
            // icons become kind 0 and kind 1 in the click listener.
            this.telephoneNumbers?.forEach { phone ->
                val data = phone.parameters["TYPE"]
                val array = data?.firstOrNull()
                val phoneType = ContactDetailDependencies.PhoneType.values().firstOrNull { it.key == array}
                properties.add(ContactFieldListItem(phoneType?.title?:dependencies.resourcesProvider.getString(R.string.default_phone_field),
                                                    phone.text,
                                                    ContactFieldType.PHONE,
                                                    R.drawable.ic_message,
                                                    R.drawable.ic_call))
            }
            // Email rows pass one icon, so secondIcon stays -1 and the second icon is hidden on
            // bind.
            this.emails?.forEach { email ->
                val data = email.parameters["TYPE"]
                val array = data?.firstOrNull()
                val emailType = ContactDetailDependencies.EmailType.values().firstOrNull { it.key == array}
                properties.add(ContactFieldListItem(emailType?.title?:dependencies.resourcesProvider.getString(R.string.email_field),
                                                    email.value,
                                                    ContactFieldType.EMAIL,
                                                    R.drawable.ic_mail))
            }
            (this.getProperties(Note::class.java)).forEach { note ->
                properties.add(ContactFieldListItem(dependencies.resourcesProvider.getString(R.string.note_field),
                                                    note.value,
                                                    ContactFieldType.NOTE))
            }
        }
        return ContactDetailUiModel(id, contactCopyId, photo, name, myContact, properties)
    }
}
