package app.contacts.copy

import app.contacts.copy2.ContactCopy
import io.reactivex.functions.Function

/** Есть ли копии контактов. */
object CopiesNameMapper : Function<List<ContactCopy>, Boolean> {
    /**
     * False only for an empty list; the copies' contents are not checked.
     */
    override fun apply(copies: List<ContactCopy>): Boolean = copies.isNotEmpty()
}
