/*
 * Maps any ContactCopy to a new default ContentRequest; the copy's contents are not read.
 */
package app.upload

import app.contacts.copy2.ContactCopy
import app.storage.response.ContentRequest
import io.reactivex.functions.Function

internal object EmptyResultMapper : Function<ContactCopy, ContentRequest> {

    override fun apply(it: ContactCopy): ContentRequest {
        return ContentRequest()
    }
}
