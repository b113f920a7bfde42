/*
 * Push carrying the nullable id of the contact ContactCopyHandler deletes.
 */
package app.push.model

class ContactCopyPush(val copyId: String?) : Push
