/*
 * Reads every contact on the device through the tamir7 contacts query and turns each into a
 * LocalContact holding its id and a Base64 vCard 3.0 text. Fields are copied one by one, while the
 * photo is pulled from the provider's own vCard export. All work, including provider queries and
 * stream reads, runs synchronously on the calling thread.
 */
package app.contacts.factory.dao

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.util.Base64
import app.contacts.sync.LocalContact
import com.github.tamir7.contacts.Email
import com.github.tamir7.contacts.Event
import com.github.tamir7.contacts.PhoneNumber
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.android.AndroidCustomFieldScribe
import ezvcard.io.text.VCardReader
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Address
import ezvcard.property.Birthday
import ezvcard.property.FormattedName
import ezvcard.property.Note
import ezvcard.property.Photo
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.Url
import timber.log.Timber
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

class LocalContactsReader(private val context: Context) {

    fun readContacts(): List<LocalContact> {
        // Runs one query for all contacts, and the returned list has one LocalContact per result.
        val members = com.github.tamir7.contacts.Contacts.getQuery().find()


        return members.map {

            val vCard = VCard()
            vCard.version = VCardVersion.V3_0

            for (property in it.emails) {
                val params = property.type.toParameters()
                val action = ezvcard.property.Email(property.address)
                for (parameter in params) {
                    action.types.add(parameter)
                }
                vCard.addEmail(action)
            }
            for (property in it.addresses) {
                val action = Address()
                action.country = property.country
                action.locality = property.city
                action.region = property.region
                action.streetAddress = property.street
                action.postalCode = property.postcode
                vCard.addAddress(action)
            }
            for (property in it.websites) {
                vCard.addUrl(Url(property))
            }
            for (property in it.phoneNumbers) {
                val params = property.type.toParameters()
                val action = Telephone(property.number)
                for (parameter in params) {
                    action.types.add(parameter)
                }
                vCard.addTelephoneNumber(action)
            }

            it.note?.let { vCard.addNote(Note(it)) }

            // Only the first birthday event is used, and later ones are ignored.
            it.events.firstOrNull { Event.Type.BIRTHDAY == it.type }
                    ?.let { vCard.birthday = Birthday(it.startDate) }
            vCard.addFormattedName(FormattedName(it.displayName))

            vCard.structuredName = StructuredName().apply {
                family = it.familyName
                given = it.givenName
            }

            // The photo lookup runs only for contacts with a photoUri. It queries phone rows by
            // contact id, so a contact with a photo but no phone numbers yields an empty cursor
            // and no photo.
            val cursor2 = if (it.photoUri != null) context.contentResolver.query(Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + " = ?",
                    arrayOf(it.id.toString()),
                    null) else null

            // The photo is taken from the first vCard exported for one of the contact's lookup keys
            var photo: Photo? = null
            if (cursor2 != null) {
                if (cursor2.moveToFirst()) {
                    do {
                        // Every phone row carries the contact's lookup key, which addresses the
                        // provider's vCard export for that contact.
                        val lookupKey = cursor2.getString(cursor2.getColumnIndex(Phone.LOOKUP_KEY))
                        val uri = Uri.withAppendedPath(Contacts.CONTENT_VCARD_URI, lookupKey)
                        try {
                            val fd = context.contentResolver.openAssetFileDescriptor(uri, "r")
                            val fis = fd?.createInputStream()
                            val u = VCardReader(InputStreamReader(fis))
                            try {
                                u.registerScribe(AndroidCustomFieldScribe())
                                // Only the first card in the stream is read. A null result means
                                // the stream held no card, and the next row is tried.
                                val toAddCard = u.readNext()
                                if (toAddCard != null) {
                                    u.close()
                                    // The loop stops at the first readable card even when it has
                                    // no photo, in which case photo stays null.
                                    photo = toAddCard?.photos?.takeIf { it.isNotEmpty() }?.firstOrNull()
                                    break
                                }
                            } finally {
                                u.close()
                            }
                        } catch (e: FileNotFoundException) {
                            Timber.e(e)
                        } catch (e: IOException) {
                            Timber.e(e)
                        }
                    } while (cursor2.moveToNext())
                }
                cursor2.close()
            }

            photo?.let { vCard.addPhoto(it) }


            // Line feeds are stripped from the vCard text, which is then Base64 encoded with flag
            // 0 (Base64.DEFAULT, which wraps output into lines). The wrap line feeds are stripped
            // again, so the stored string is one line.
            LocalContact(it.id, Base64.encodeToString(vCard.write().replace("\\n".toRegex(), "").toByteArray(), 0).replace("\\n".toRegex(), ""))
        }
    }


    // Email type ordinal to vCard email types
    private fun Email.Type.toParameters(): Array<EmailType> = when (ordinal) {
        // Depends on the declaration order of Email.Type. Only ordinal 2 yields WORK, and every
        // other ordinal, listed or not, yields HOME.
        1 -> arrayOf(EmailType.HOME)
        2 -> arrayOf(EmailType.WORK)
        else -> arrayOf(EmailType.HOME)
    }

    // Phone number type ordinal to vCard telephone types
    private fun PhoneNumber.Type.toParameters(): Array<TelephoneType> = when (ordinal) {
        // Depends on the declaration order of PhoneNumber.Type. Several ordinals share a result (2
        // and 7 give CELL, 5 and 13 give FAX), and unlisted ones such as 4 fall back to CELL.
        0 -> arrayOf(TelephoneType.BBS)
        1 -> arrayOf(TelephoneType.HOME)
        2 -> arrayOf(TelephoneType.CELL)
        3 -> arrayOf(TelephoneType.WORK)
        5 -> arrayOf(TelephoneType.FAX)
        6 -> arrayOf(TelephoneType.PAGER)
        7 -> arrayOf(TelephoneType.CELL)
        9 -> arrayOf(TelephoneType.CAR)
        11 -> arrayOf(TelephoneType.ISDN)
        13 -> arrayOf(TelephoneType.FAX)
        20 -> arrayOf(TelephoneType.MSG)
        else -> arrayOf(TelephoneType.CELL)
    }
}
