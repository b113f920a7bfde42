/*
 * Backup payload: a name plus contacts, each an id and data string.
 */
package app.requests

// Nested class
class ContactsBackupRequest(val name: String, val contacts: List<ContactRequest>) {
    class ContactRequest(val id: String, val data: String)
}
