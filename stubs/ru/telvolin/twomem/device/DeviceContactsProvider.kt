// Stand-in for the device's contacts provider (ContactsContract, authority com.android.contacts), which Robolectric
// does not have: keeps raw contacts and their data rows in memory and answers the queries and batch operations the
// app makes (through the tamir7 Contacts and ez-vcard ContactOperations stand-ins and its own readers).
package ru.telvolin.twomem.device

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

/**
 * Контакты устройства: у каждого контакта один «сырой» контакт (id контакта = id сырого контакта) со строками
 * данных (имя, телефоны, почта...). Таблицы: contacts, raw_contacts, data (и data/phones, data/emails),
 * deleted_contacts. Выборка понимает условия вида "столбец оп ?" через AND, сортировку "столбец [ASC|DESC]".
 * Каждое изменение сообщается наблюдателям (ContentResolver.notifyChange) и обновляет время изменения контакта.
 * Фото контактов не экспортируются (photo_uri всегда пуст).
 */
class DeviceContactsProvider : ContentProvider() {

    private class Raw(val id: Long, var updated: Long)

    private class Row(val id: Long, val rawId: Long, val values: MutableMap<String, Any?>)

    private val raws = LinkedHashMap<Long, Raw>()
    private val rows = LinkedHashMap<Long, Row>()
    private val deleted = ArrayList<Map<String, Any?>>()
    private var lastId = 0L
    private var lastTime = 0L

    override fun onCreate(): Boolean = true

    /**
     * Always null here; the platform contacts provider returns the MIME type of each contacts URI.
     */
    override fun getType(uri: Uri): String? = null

    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor {
        val table = table(uri).filter { matches(it, selection, selectionArgs) }.let { sort(it, sortOrder) }
        // With no projection, an empty result has only the _id column; the platform returns every
        // column of the table.
        val columns = projection ?: table.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(BaseColumnsId)
        val cursor = MatrixCursor(columns, table.size)
        table.forEach { row -> cursor.addRow(columns.map { row[it] }) }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val now = now()
        val id = ++lastId
        // Values given for a new raw contact, such as its account, are dropped here, unlike the
        // platform, which stores them.
        when (path(uri)) {
            "raw_contacts" -> raws[id] = Raw(id, now)
            "data" -> {
                val map = values?.keySet()?.associateWith { values.get(it) }.orEmpty().toMutableMap()
                val rawId = (map[ContactsContract.Data.RAW_CONTACT_ID] as? Number)?.toLong()
                val raw = rawId?.let { raws[it] } ?: throw IllegalArgumentException("No raw contact $rawId")
                map.remove(ContactsContract.Data.RAW_CONTACT_ID)
                rows[id] = Row(id, raw.id, map)
                raw.updated = now
            }
            else -> throw UnsupportedOperationException("Insert into $uri")
        }
        notifyChanged()
        return ContentUris.withAppendedId(uri, id)
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        if (path(uri) != "data") throw UnsupportedOperationException("Update of $uri")
        val now = now()
        val changed = rows.values.filter { matches(dataColumns(it), selection, selectionArgs) }
        changed.forEach { row ->
            values?.keySet()?.forEach { row.values[it] = values.get(it) }
            raws[row.rawId]?.updated = now
        }
        if (changed.isNotEmpty()) notifyChanged()
        return changed.size
    }

    /** Пакет операций выполняется целиком, как транзакция: запросы не видят контакт без его строк данных */
    @Synchronized
    override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> =
        super.applyBatch(operations)

    /** Удаление контактов (contacts, raw_contacts) со строками их данных, или строк данных (data) */
    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val now = now()
        val count = when (path(uri)) {
            "contacts", "raw_contacts" -> {
                val gone = table(uri).filter { matches(it, selection, selectionArgs) }.map { it[BaseColumnsId] as Long }
                gone.forEach { id ->
                    raws.remove(id)
                    rows.values.removeAll { it.rawId == id }
                    deleted += mapOf(
                        ContactsContract.DeletedContacts.CONTACT_ID to id,
                        ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP to now
                    )
                }
                gone.size
            }
            "data" -> {
                val gone = rows.values.filter { matches(dataColumns(it), selection, selectionArgs) }
                gone.forEach { rows.remove(it.id); raws[it.rawId]?.updated = now }
                gone.size
            }
            else -> throw UnsupportedOperationException("Delete from $uri")
        }
        if (count > 0) notifyChanged()
        return count
    }

    private fun path(uri: Uri): String {
        if (uri.authority != ContactsContract.AUTHORITY) throw IllegalArgumentException("Unknown authority of $uri")
        return uri.pathSegments.firstOrNull().orEmpty()
    }

    private fun table(uri: Uri): List<Map<String, Any?>> {
        val segments = uri.pathSegments
        val id = segments.getOrNull(1)?.toLongOrNull()
        return when (path(uri)) {
            "contacts", "raw_contacts" -> raws.values.filter { id == null || it.id == id }.map(::contactColumns)
            "data" -> when (segments.getOrNull(1)) {
                null -> rows.values.map(::dataColumns)
                "phones" -> rows.values.map(::dataColumns).filter { it[MIMETYPE] == CommonDataKinds.Phone.CONTENT_ITEM_TYPE }
                "emails" -> rows.values.map(::dataColumns).filter { it[MIMETYPE] == CommonDataKinds.Email.CONTENT_ITEM_TYPE }
                else -> rows.values.filter { it.id == id }.map(::dataColumns)
            }
            "deleted_contacts" -> deleted
            else -> throw UnsupportedOperationException("Query of $uri")
        }
    }

    private fun contactColumns(raw: Raw): Map<String, Any?> = mapOf(
        BaseColumnsId to raw.id,
        ContactsContract.RawContacts.CONTACT_ID to raw.id,
        ContactsContract.Contacts.DISPLAY_NAME to displayName(raw.id),
        ContactsContract.Contacts.LOOKUP_KEY to "lookup-${raw.id}",
        ContactsContract.Contacts.PHOTO_URI to null,
        ContactsContract.Contacts.HAS_PHONE_NUMBER to
            if (rows.values.any { it.rawId == raw.id && it.values[MIMETYPE] == CommonDataKinds.Phone.CONTENT_ITEM_TYPE }) 1 else 0,
        ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP to raw.updated
    )

    private fun dataColumns(row: Row): Map<String, Any?> {
        val columns = LinkedHashMap<String, Any?>()
        (1..15).forEach { columns["data$it"] = null }
        columns.putAll(row.values)
        columns[BaseColumnsId] = row.id
        columns[ContactsContract.Data.RAW_CONTACT_ID] = row.rawId
        raws[row.rawId]?.let { raw -> contactColumns(raw).forEach { (key, value) -> if (key != BaseColumnsId) columns[key] = value } }
        return columns
    }

    /** Имя для показа, как его составляет провайдер: полное имя, иначе имя и фамилия, иначе телефон или почта */
    private fun displayName(rawId: Long): String? {
        // Unlike the platform, nickname and organization rows are never used, and prefix, middle
        // name and suffix are left out.
        val data = rows.values.filter { it.rawId == rawId }.map { it.values }
        val name = data.firstOrNull { it[MIMETYPE] == CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE }
        return (name?.get(CommonDataKinds.StructuredName.DISPLAY_NAME) as? String)?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(name?.get(CommonDataKinds.StructuredName.GIVEN_NAME), name?.get(CommonDataKinds.StructuredName.FAMILY_NAME))
                .joinToString(" ").takeIf { it.isNotBlank() }
            ?: data.firstOrNull { it[MIMETYPE] == CommonDataKinds.Phone.CONTENT_ITEM_TYPE }?.get(CommonDataKinds.Phone.NUMBER) as? String
            ?: data.firstOrNull { it[MIMETYPE] == CommonDataKinds.Email.CONTENT_ITEM_TYPE }?.get(CommonDataKinds.Email.ADDRESS) as? String
    }

    private fun matches(row: Map<String, Any?>, selection: String?, args: Array<String>?): Boolean {
        if (selection.isNullOrBlank()) return true
        var argIndex = 0
        return selection.split(Regex("\\s+AND\\s+", RegexOption.IGNORE_CASE)).all { term ->
            val match = TERM.matchEntire(term.trim()) ?: throw IllegalArgumentException("Unsupported selection $selection")
            val (column, operator, operand) = match.destructured
            val expected = if (operand == "?") args!![argIndex++] else operand.trim('\'')
            val compared = compare(row[column], expected)
            when (operator) {
                "=" -> compared == 0
                "!=", "<>" -> compared != 0
                ">" -> compared > 0
                ">=" -> compared >= 0
                "<" -> compared < 0
                else -> compared <= 0
            }
        }
    }

    private fun compare(value: Any?, expected: String): Int {
        val number = expected.toDoubleOrNull()
        return if (value is Number && number != null) value.toDouble().compareTo(number)
        else value?.toString().orEmpty().compareTo(expected)
    }

    private fun sort(table: List<Map<String, Any?>>, sortOrder: String?): List<Map<String, Any?>> {
        if (sortOrder.isNullOrBlank()) return table
        // Only the first column is sorted on; any further ORDER BY columns are ignored, unlike
        // SQLite.
        val parts = sortOrder.trim().split(Regex("\\s+"))
        val comparator = Comparator<Map<String, Any?>> { a, b ->
            val x = a[parts[0]]
            val y = b[parts[0]]
            if (x is Number && y is Number) x.toDouble().compareTo(y.toDouble())
            else x?.toString().orEmpty().compareTo(y?.toString().orEmpty())
        }
        return table.sortedWith(if (parts.getOrNull(1).equals("DESC", true)) comparator.reversed() else comparator)
    }

    // Each change gets its own time, so the contacts' last-updated time moves with every change
    private fun now(): Long {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        return lastTime
    }

    private fun notifyChanged() {
        val resolver = context!!.contentResolver
        listOf(ContactsContract.Contacts.CONTENT_URI, ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Data.CONTENT_URI,
            ContactsContract.DeletedContacts.CONTENT_URI).forEach { resolver.notifyChange(it, null) }
    }

    private companion object {
        const val BaseColumnsId = "_id"
        const val MIMETYPE = ContactsContract.Data.MIMETYPE
        val TERM = Regex("(\\w+)\\s*(=|!=|<>|>=|<=|>|<)\\s*(\\?|'[^']*'|-?\\d+)")
    }
}
