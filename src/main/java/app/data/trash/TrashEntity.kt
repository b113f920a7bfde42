package app.data.trash

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "trash_item")
data class TrashEntity constructor(

        @TypeConverters(TimestampConverter::class)
        @ColumnInfo(name = "deletion_date")
        val deletionDate: z0.b.a.b,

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
