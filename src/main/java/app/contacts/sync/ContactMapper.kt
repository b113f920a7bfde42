package app.contacts.sync

import android.util.Base64
import app.contacts.copy2.Contact
import app.di.providers.ResourcesProvider
import app.di.providers.VCardParser
import ru.telvolin.api.entities.response.ContactsResponse
import ru.telvolin.twomem.R

internal class ContactMapper(private val resourcesProvider: ResourcesProvider) {

    private var colors: IntArray? = null

    private var colorIndex = 0

    @Synchronized
    fun mapContacts(contactsResponse: ContactsResponse, contactCopyId: String): List<Contact> {
        // Placeholder colours start over for every mapped response
        colorIndex = 0
        return contactsResponse
            .contacts
            .map { response: ContactsResponse.ContactItemResponse ->
                val vCard = VCardParser.parse(response.data, response.id, true)
                val photo = vCard?.photos
                    ?.takeIf { it.isNotEmpty() }
                    ?.run { Base64.encodeToString(first().e, Base64.DEFAULT) }
                val phones: ArrayList<String> = ArrayList()
                vCard?.takeIf { !it.j().isNullOrEmpty() }
                    ?.apply {
                        phones
                            .addAll(
                                j().map { it.e }
                            )
                    }
                val phone = phones.firstOrNull()
                val email = vCard?.c()
                    ?.takeIf { it.isNotEmpty() }
                    ?.firstOrNull()
                    ?.e_3
                Contact(
                    response.id,
                    photo,
                    VCardParser.nameOf(resourcesProvider, vCard),
                    contactCopyId,
                    email,
                    vCard?.f()?.e_3
                        ?.takeIf { it.isNotBlank() }
                        ?.run {
                            vCard?.c().orEmpty().any { it.e_3 == this }
                                && phone.isNullOrBlank()
                        } ?: false,
                    vCard?.k(),
                    nextColor(),
                    phones
                )
            }
    }

    private fun nextColor(): Int {
        if (colors == null) {
            colors = resourcesProvider.resources()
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
