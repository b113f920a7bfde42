/*
 * Holds one album row of the Room table "albums", which is also passed between Android components
 * as a Parcelable and shown in lists through BaseListItem and IPreview. The type string places an
 * album in a category, and a non-null link marks it as shared. isEditable combines these two
 * checks. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so the two must always be changed together.
 */
package app.album.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.gallery.model.IPreview
import app.ui.decoration.BaseListItem
import org.joda.time.DateTime
import java.util.ArrayList
import kotlin.math.max

@Entity(tableName = "albums")
data class Album(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    var name: String,
    var created: DateTime,
    var modified: DateTime,
    override var preview: Uri?,
    var contentCount: Int,
    var type: String,
    val previews: List<Uri>?,
    val link: String?,
    val expiredAt: DateTime?
) : BaseListItem, Parcelable, IPreview {

    override val itemId: String
        get() = id

    override fun isVideo(): Boolean = false

    override fun isDownloaded(): Boolean = false

    override fun isSelectable(): Boolean = false

    fun isCollection() = type == COLLECTION

    fun isFavorite() = type == FAVORITES

    fun isUser() = type == USER

    /**
     * The album is editable when its type is USER or it has a link; for example a Collection album
     * with a link is editable, and one without a link is not.
     */
    fun isEditable() = isUser() || isShared()

    override fun isShared(): Boolean {
        return link != null
    }

    /**
     * The non-null strings are forced with !!, so a parcel written with a null id, name or type
     * throws here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as DateTime,
        source.readSerializable() as DateTime,
        source.readParcelable<Uri>(Album::class.java.classLoader),
        source.readInt(),
        source.readString()!!,
        /*previews*/
        if (source.readInt() != 0) {
            // The previews list is preceded by a flag int: 0 means a null list; otherwise a size
            // follows, then that many Uris. For example 1, 2, uriA, uriB gives a two-element list.
            val size = source.readInt()
            ArrayList<Uri>(size).apply {
                repeat(size) { add(source.readParcelable<Uri>(Album::class.java.classLoader)!!) }
            }
        } else {
            null
        },
        source.readString(),
        source.readSerializable() as DateTime?
    )

    fun offsetContentCount(value: Int) {
        // The count is clamped at zero: a count of 3 offset by -5 becomes 0, not -2.
        contentCount = max(0, contentCount + value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeSerializable(created)
            writeSerializable(modified)
            writeParcelable(preview, flags)
            writeInt(contentCount)
            writeString(type)
            // Writes flag 1 and the size before the elements, or only 0 when the list is null,
            // which is the layout the Parcel constructor expects.
            previews?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { writeParcelable(it, flags) }
            } ?: writeInt(0)
            writeString(link)
            writeSerializable(expiredAt)
        }
    }

    companion object {
        /**
         * These strings are matched exactly by the is* checks, and "User" also appears as a
         * literal in AlbumDao queries.
         */
        const val COLLECTION = "Collection"
        const val FAVORITES = "Favorite"
        const val USER = "User"

        @JvmField
        val CREATOR: Parcelable.Creator<Album> = object : Parcelable.Creator<Album> {
            override fun createFromParcel(source: Parcel): Album = Album(source)
            override fun newArray(size: Int): Array<Album?> = arrayOfNulls(size)
        }
    }
}
