/*
 * Navigation screen that creates a new contacts copy fragment each time the router asks for it.
 */
package app.contacts.copy

import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ContactsCopyScreen : SupportAppScreen() {

    override fun getFragment() = ContactsCopyFragment()

    companion object {

    }
}
