/*
 * Cicerone screen that creates a fresh ContactsFlowFragment each time getFragment is called,
 * passing it no arguments.
 */
package app.contacts

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.contacts.ContactsFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ContactsFlowFragmentScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return ContactsFlowFragment()
    }
}
