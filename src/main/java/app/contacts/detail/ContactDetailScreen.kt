/*
 * Cicerone screen that holds a contact id, phone id and placeholder colour and hands all three to
 * ContactDetailFragment.createInstance whenever the fragment is requested.
 */
package app.contacts.detail

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.contacts.detail.ContactDetailFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ContactDetailScreen(
    private val contactId: String,
    private val phoneId: String,
    private val placeholderColor: Int
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return ContactDetailFragment.createInstance(contactId, phoneId, placeholderColor)
    }
}
