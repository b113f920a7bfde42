/*
 * Turns a server contacts response into Contact objects by parsing each entry's vCard once and
 * taking its photo, phones, first email and name from it. Each contact also gets a placeholder
 * colour from the rainbow array, drawn through a shared index. The index resets at the start of
 * every mapContacts call, so each response starts from the first colour. The method is
 * synchronized so concurrent calls do not interleave their colour sequences.
 */
package app.contacts.sync

import android.util.Base64
import app.contacts.copy2.Contact
import app.di.providers.ResourcesProvider
import app.di.providers.VCardParser
import ru.telvolin.api.entities.response.ContactsResponse
import ru.telvolin.twomem.R

class ContactMapper(private val resourcesProvider: ResourcesProvider) {

    /**
     * Loaded from R.array.rainbow on first use and kept for the mapper's lifetime.
     */
    private var colors: IntArray? = null

    /**
     * Position of the next colour to hand out; it wraps back to 0 after the last array entry.
     */
    private var colorIndex = 0

    /**
     * Synchronized because this call both resets and advances the shared colorIndex.
     */
    @Synchronized
    fun mapContacts(contactsResponse: ContactsResponse, contactCopyId: String): List<Contact> {
        // Placeholder colours start over for every mapped response
        colorIndex = 0
        return contactsResponse
            .contacts
            .map { response: ContactsResponse.ContactItemResponse ->
                val vCard = VCardParser.parse(response.data, response.id, true)
                // The first photo's bytes encoded as Base64 text, or null when the vCard is null
                // or has no photos.
                val photo = vCard?.photos
                    ?.takeIf { it.isNotEmpty() }
                    ?.run { Base64.encodeToString(first().data, Base64.DEFAULT) }
                val phones: ArrayList<String> = ArrayList()
                // Copies the text of every telephone number in order; phones stays empty for a
                // null vCard or one with no numbers.
                vCard?.takeIf { !it.telephoneNumbers.isNullOrEmpty() }
                    ?.apply {
                        phones
                            .addAll(
                                telephoneNumbers.map { it.text }
                            )
                    }
                val phone = phones.firstOrNull()
                // Only the first email is kept; it is null when there is none.
                val email = vCard?.emails
                    ?.takeIf { it.isNotEmpty() }
                    ?.firstOrNull()
                    ?.value
                Contact(
                    response.id,
                    photo,
                    VCardParser.nameOf(resourcesProvider, vCard),
                    contactCopyId,
                    email,
                    vCard?.formattedName?.value
                        ?.takeIf { it.isNotBlank() }
                        ?.run {
                            vCard?.emails.orEmpty().any { it.value == this }
                                && phone.isNullOrBlank()
                        } ?: false,
                    vCard?.write(),
                    nextColor(),
                    phones
                )
            }
    }

    /**
     * Returns the colour at colorIndex, then advances it. With a 3-entry array the indices run 0,
     * 1, 2, 0, 1. The array must be non-empty, because index 0 is read first.
     */
    private fun nextColor(): Int {
        if (colors == null) {
            colors = resourcesProvider.resources
                .getIntArray(R.array.rainbow)
        }
        val randomColor = colors!![colorIndex]
        if (colorIndex >= colors!!.size - 1) {
            colorIndex = 0
        } else {
            colorIndex++
        }
        return randomColor
    }
}
