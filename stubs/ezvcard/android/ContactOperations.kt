// Stand-in for ez-vcard's Android helper ContactOperations (ezvcard.android, from the ez-vcard-android project),
// not served by any registry (ez-vcard itself is): writes a vCard into the device's contacts as a new raw
// contact with its data rows, in one ContentProviderOperation batch.
package ezvcard.android

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import ezvcard.VCard
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import java.text.SimpleDateFormat
import java.util.Locale

class ContactOperations(private val context: Context) {

    /** Adds [vcard] to the device's contacts: name, phones, e-mails, addresses, sites, notes, birthday and photo. */
    @Throws(RemoteException::class, OperationApplicationException::class)
    fun insertContact(vcard: VCard) {
        // Unlike the library's ContactOperations, organizations, nicknames and IM handles in the
        // vCard get no data rows here.
        val operations = ArrayList<ContentProviderOperation>()
        operations += ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build()

        fun data(mimeType: String, vararg values: Pair<String, Any?>) {
            val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType)
            values.forEach { (column, value) -> builder.withValue(column, value) }
            operations += builder.build()
        }

        val name = vcard.structuredName
        data(
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            CommonDataKinds.StructuredName.DISPLAY_NAME to vcard.formattedName?.value,
            CommonDataKinds.StructuredName.GIVEN_NAME to name?.given,
            CommonDataKinds.StructuredName.FAMILY_NAME to name?.family,
            CommonDataKinds.StructuredName.MIDDLE_NAME to name?.additionalNames?.joinToString(" ")?.ifEmpty { null },
            CommonDataKinds.StructuredName.PREFIX to name?.prefixes?.joinToString(" ")?.ifEmpty { null },
            CommonDataKinds.StructuredName.SUFFIX to name?.suffixes?.joinToString(" ")?.ifEmpty { null }
        )
        for (telephone in vcard.telephoneNumbers) {
            data(
                CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                CommonDataKinds.Phone.NUMBER to (telephone.text ?: telephone.uri?.number),
                CommonDataKinds.Phone.TYPE to phoneType(telephone.types)
            )
        }
        for (email in vcard.emails) {
            data(
                CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                CommonDataKinds.Email.ADDRESS to email.value,
                CommonDataKinds.Email.TYPE to when {
                    EmailType.WORK in email.types -> CommonDataKinds.Email.TYPE_WORK
                    EmailType.HOME in email.types -> CommonDataKinds.Email.TYPE_HOME
                    else -> CommonDataKinds.Email.TYPE_OTHER
                }
            )
        }
        for (address in vcard.addresses) {
            data(
                CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                CommonDataKinds.StructuredPostal.STREET to address.streetAddress,
                CommonDataKinds.StructuredPostal.CITY to address.locality,
                CommonDataKinds.StructuredPostal.REGION to address.region,
                CommonDataKinds.StructuredPostal.POSTCODE to address.postalCode,
                CommonDataKinds.StructuredPostal.COUNTRY to address.country
            )
        }
        for (url in vcard.urls) {
            data(CommonDataKinds.Website.CONTENT_ITEM_TYPE, CommonDataKinds.Website.URL to url.value)
        }
        for (note in vcard.notes) {
            data(CommonDataKinds.Note.CONTENT_ITEM_TYPE, CommonDataKinds.Note.NOTE to note.value)
        }
        vcard.birthday?.let { birthday ->
            val date = birthday.text
                ?: birthday.date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }
                ?: birthday.partialDate?.toISO8601(true)
            data(
                CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                CommonDataKinds.Event.START_DATE to date,
                CommonDataKinds.Event.TYPE to CommonDataKinds.Event.TYPE_BIRTHDAY
            )
        }
        vcard.photos.firstOrNull { it.data != null }?.let { photo ->
            data(CommonDataKinds.Photo.CONTENT_ITEM_TYPE, CommonDataKinds.Photo.PHOTO to photo.data)
        }

        context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
    }

    private fun phoneType(types: List<TelephoneType>): Int {
        val work = TelephoneType.WORK in types
        return when {
            TelephoneType.FAX in types -> if (work) CommonDataKinds.Phone.TYPE_FAX_WORK else CommonDataKinds.Phone.TYPE_FAX_HOME
            TelephoneType.PAGER in types -> if (work) CommonDataKinds.Phone.TYPE_WORK_PAGER else CommonDataKinds.Phone.TYPE_PAGER
            TelephoneType.CELL in types -> if (work) CommonDataKinds.Phone.TYPE_WORK_MOBILE else CommonDataKinds.Phone.TYPE_MOBILE
            work -> CommonDataKinds.Phone.TYPE_WORK
            TelephoneType.HOME in types -> CommonDataKinds.Phone.TYPE_HOME
            TelephoneType.CAR in types -> CommonDataKinds.Phone.TYPE_CAR
            TelephoneType.ISDN in types -> CommonDataKinds.Phone.TYPE_ISDN
            TelephoneType.MSG in types -> CommonDataKinds.Phone.TYPE_MMS
            else -> CommonDataKinds.Phone.TYPE_OTHER
        }
    }
}
