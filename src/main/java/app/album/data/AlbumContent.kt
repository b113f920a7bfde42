/*
 * Links one media item to one album with the time it was added; the albumId and itemId pair is the
 * key.
 */
package app.album.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.DateTime

@Entity(tableName = "albumItems", primaryKeys = ["albumId", "itemId"])
data class AlbumContent(
    @ColumnInfo(name = "albumId", index = true) val albumId: String,
    @ColumnInfo(name = "itemId", index = true) val itemId: String,
    @ColumnInfo(name = "added") val added: DateTime
)
