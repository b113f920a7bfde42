package app.contacts.detail

import androidx.fragment.app.Fragment
import d.b.a.h.a.b
import ru.telvolin.twomem.features.contacts.detail.ContactDetailFragment

class ContactDetailScreen(
    private val contactId: String,
    private val phoneId: String,
    private val placeholderColor: Int
) : b() {

    override fun b(): Fragment {
        return ContactDetailFragment.createInstance(contactId, phoneId, placeholderColor)
    }
}
