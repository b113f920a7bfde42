package app.autoload

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Range
import app.contacts.copy2.ContactCopy
import app.contacts.factory.dao.ContactsRepository
import app.di.providers.Optional
import app.di.providers.ResourcesProvider
import io.reactivex.Observable
import org.joda.time.DateTime
import kotlin.math.max

class ContactsTracker constructor(
    private val resolver: ContentResolver,
    private val repository: ContactsRepository,
    private val resourcesProvider: ResourcesProvider
) : ContentTracker<Optional<ContactCopy>>() {

    /**
     * Null when nothing was stored, since MISSED_TIMESTAMP marks a missing value.
     */
    val lastModified: Long?
        get() = repository.storage.getOrDefault(LOCAL_CONTACTS_LAST_MODIFIED, MISSED_TIMESTAMP).takeIf { it != MISSED_TIMESTAMP }

    override fun getContent(): Observable<Optional<ContactCopy>> = Observable.fromCallable {
        val modifiedRange = queryRange(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP)
        val deletedRange = queryRange(ContactsContract.DeletedContacts.CONTENT_URI, ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP)
        // Union of both ranges when both exist, else whichever is non-null; null when neither
        // table has rows.
        val range = if (modifiedRange != null && deletedRange != null) modifiedRange.extend(deletedRange) else modifiedRange ?: deletedRange
        if (range != null) {
            // Never moves backwards: the stored timestamp wins when it is newer than the newest
            // row.
            val currentTimestamp = max(range.upper, lastModified ?: 0L)
            val curTimems = System.currentTimeMillis()

            // Nothing changed since the last report, and that report is less than 30 days old
            val lastReported = repository.storage.getOrDefault(LOCAL_CONTACTS_LAST_REPORTED, MISSED_TIMESTAMP)
            // The window is 1000L * 60 * 60 * 24 * 30 = 2,592,000,000 ms; starting with 1000L
            // keeps it Long, since it exceeds Int range.
            if (lastModified?.let { it == currentTimestamp } == true
                && lastReported != MISSED_TIMESTAMP && lastReported + 1000L * 60 * 60 * 24 * 30 > curTimems) {
                return@fromCallable Optional.empty<ContactCopy>()
            }
            var count = 0
            // Count stays 0 when the query returns null.
            resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
                ?.use { count = it.count }
            // Timestamps are saved only when a report is built, so a skipped report leaves them
            // unchanged.
            repository.storage.putValue(LOCAL_CONTACTS_LAST_MODIFIED, currentTimestamp)
            repository.storage.putValue(LOCAL_CONTACTS_LAST_REPORTED, curTimems)
            Optional.of(buildContentEntry(DateTime(range.lower), DateTime(currentTimestamp), count))
        } else {
            // Neither table has rows: clear the stored timestamp and report zero contacts dated
            // now.
            repository.storage.putValue(LOCAL_CONTACTS_LAST_MODIFIED, null)
            Optional.of(buildContentEntry(DateTime(), DateTime(), 0))
        }
    }

    override fun queryCursor(): Cursor? =
        resolver.query(ContactsContract.Data.CONTENT_URI, null, null, null, null)

    /**
     * Oldest and newest column values, from the first and last rows of an ascending sort; null for
     * no rows or a null cursor.
     */
    private fun queryRange(uri: Uri, column: String): Range<Long>? {
        resolver.query(uri, arrayOf(column), null, null, "$column ASC")
            ?.use {
                return if (it.moveToFirst()) Range.create(it.getLong(0), it.run {
                    moveToLast(); getLong(0)
                }) else null
            }
        return null
    }

    private fun buildContentEntry(start: DateTime, end: DateTime, count: Int): ContactCopy =
        ContactCopy(resourcesProvider.deviceName(), resourcesProvider.phoneId(), start, end, count)

    companion object {
        private const val MISSED_TIMESTAMP: Long = -1
        private const val LOCAL_CONTACTS_LAST_MODIFIED = "localContactsLastModified"
        private const val LOCAL_CONTACTS_LAST_REPORTED = "localContactsLastReported"
    }
}
