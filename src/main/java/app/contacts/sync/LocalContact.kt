package app.contacts.sync

/**
 * Контакт устройства: его id в ContactsContract и текст vCard в Base64.
 */
data class LocalContact(val id: Long, val data: String)
