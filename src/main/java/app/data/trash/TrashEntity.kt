/*
 * Room row for one trashed object, keyed by entity_id; deletionDate is stored through the
 * TypeConverters class from app.prefs.db, and preview may be null.
 */
package app.data.trash

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.joda.time.DateTime

/**
 * Because the DAO inserts with REPLACE, saving the same id again overwrites this row.
 */
@Entity(tableName = "trash_item")
data class TrashEntity constructor(

        @TypeConverters(app.prefs.db.TypeConverters::class)
        @ColumnInfo(name = "deletion_date")
        val deletionDate: DateTime,

        @PrimaryKey
        @ColumnInfo(name = "entity_id")
        val id: String,

        @ColumnInfo(name = "name")
        val name: String,

        @ColumnInfo(name = "preview")
        val preview: String?,

        @ColumnInfo(name = "removed_object_type")
        val removedObjectType: String,

        @ColumnInfo(name = "size")
        val size: Long
)
