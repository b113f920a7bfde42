package app.contacts.copy2

internal class ContactHistory {

    lateinit var copy: ContactHistoryCopy
    lateinit var items: List<ContactHistoryItem>
}
