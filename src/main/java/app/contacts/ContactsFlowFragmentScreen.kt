package app.contacts

import androidx.fragment.app.Fragment
import d.b.a.h.a.b
import ru.telvolin.twomem.features.contacts.ContactsFlowFragment

class ContactsFlowFragmentScreen : b() {

    override fun b(): Fragment {
        return ContactsFlowFragment()
    }
}
