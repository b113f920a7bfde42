/*
 * Adapts the repository's copy mapper into an RxJava Function, so a stream of ContactsCopyResponse
 * values can be mapped to ContactCopy values.
 */
package app.contacts.factory.dao

import app.contacts.copy2.ContactCopy
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.ContactsCopyResponse

internal class ContactsCopyMapper(val host: ContactsRepository) : Function<ContactsCopyResponse, ContactCopy> {

    override fun apply(it: ContactsCopyResponse): ContactCopy {
        return host.copyMapper.toContactCopy(it)
    }
}
