/*
 * Models one gallery media entry and ties it to a per-item file in the app's offline folder. Every
 * offline check (getStorageDir, isDownloaded(resources), isAvailable, getUri) goes through
 * getFileFor, which places a file named by itemId inside offlineDir. Instances travel between
 * components as a Parcelable, so writeToParcel and createFromParcel must read and write the same
 * fields in the same order. Items sort by modified, which toggleFavorite updates.
 */
package app.gallery.model

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.di.context.IDownloadItem
import app.di.providers.ResourcesProvider
import app.entities.ItemWithStatus
import app.offline.OfflineFiles
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.File

/**
 * As a data class, equals, hashCode and copy cover only these constructor values, including the
 * mutable modified and favoriteSince, so toggleFavorite changes an item's equality and hash.
 */
data class MediaItem2(
        override val itemId: String,
        override val name: String,
        val download: Uri,
        override val preview: Uri,
        val width: Int,
        val height: Int,
        val length: DateTime? = null,
        val bitrate: Int? = null,
        val size: Long,
        val created: DateTime,
        var modified: DateTime,
        override val status: String = "Active",
        override val type: String,
        var favoriteSince: DateTime? = null,
        val hash: String? = null,
        val originalHash: String? = null,
        val originalIdWithDevice: String? = null,
        val play: Uri? = null,
        val link: String?,
        val expiredAt: DateTime?,
) :
        MediaItem,
        OfflineFiles,
        Parcelable,
        ItemWithStatus,
        IDownloadItem,
        Comparable<MediaItem2> {

    /**
     * These body properties are left out of equals, toString and the parcel, so they come back
     * null after a parcel round trip.
     */
    var localUri: Uri? = null
    var deviceAlbumName: String? = null

    override fun getName2(): String {
        return itemId
    }

    /**
     * Returns the item's own file from getFileFor, not the shared offline folder.
     */
    override fun getStorageDir(context: Context): File {
        return getFileFor(ResourcesProvider(context))
    }

    override fun isDownloaded(resources: ResourcesProvider): Boolean {
        return getFileFor(resources).exists()
    }

    override fun isAvailable(context: Context): Boolean {
        return isDownloaded(ResourcesProvider(context))
    }

    /**
     * Ascending by modified, so the most recently changed item sorts last.
     */
    override fun compareTo(other: MediaItem2): Int {
        return modified.compareTo(other.modified)
    }

    /**
     * A null favoriteSince, or one at or before the epoch (millis 0 or less), counts as not
     * favourite.
     */
    fun isFavorite() = favoriteSince?.let { it.millis > 0L } ?: false

    override fun isShared() = link != null

    override fun isVideo() = type == "video" || type == "local_video"

    fun isImage() = type == "image" || type == "local_image"

    // The length is stored as an instant since the epoch, so it is read in UTC.
    fun getFormattedLength() = length?.withZone(DateTimeZone.UTC)?.let {
        // For example, 1h 5m 3s formats as "01:05:03" and 4m 7s as "04:07". Only the hour-of-day
        // field is checked, so lengths of 24 hours or more wrap.
        it.toString(if (it.hourOfDay().get() > 0) "HH:mm:ss" else "mm:ss")
    }

    fun toggleFavorite() {
        // Clears the timestamp when set, otherwise stamps the current time. Bumping modified also
        // moves the item to the end of the compareTo order.
        favoriteSince = when (isFavorite()) {
            true  -> null
            false -> DateTime()
        }
        modified = DateTime.now()
    }

    override fun toString(): String {
        return "MediaItem(itemId=$itemId, name=$name, download=$download, preview=$preview, width=$width, height=$height, length=$length, bitrate=$bitrate, size=$size, created=$created, modified=$modified, status=$status, type=$type, favoriteSince=$favoriteSince, hash=$hash, originalHash=$originalHash, originalIdWithDevice=$originalIdWithDevice, play=$play, link=$link, expiredAt=$expiredAt)"
    }

    fun isVideoLengthValid(): Boolean {
        return length?.withZone(DateTimeZone.UTC)?.let {
            // A length is valid only when it is under one hour with minutes up to 30, so 30:59
            // passes and 31:00 fails. A null length gives false.
            it.hourOfDay().get() <= 0 && it.minuteOfHour().get() <= 30
        } ?: false
    }

    fun shouldShadowOverlay(): Boolean {
        // Videos without a length are shadowed too, because isVideoLengthValid returns false for
        // null.
        return isVideo() && !isVideoLengthValid()
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun isDownloaded(): Boolean = false

    /**
     * Field order here is the wire format. Any change must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(name)
        parcel.writeParcelable(download, flags)
        parcel.writeParcelable(preview, flags)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeSerializable(length)
        // Presence flag first, then the value when there is one
        if (bitrate != null) {
            parcel.writeInt(1)
            parcel.writeInt(bitrate)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(size)
        parcel.writeSerializable(created)
        parcel.writeSerializable(modified)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeSerializable(favoriteSince)
        parcel.writeString(hash)
        parcel.writeString(originalHash)
        parcel.writeString(originalIdWithDevice)
        parcel.writeParcelable(play, flags)
        parcel.writeString(link)
        parcel.writeSerializable(expiredAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem2> {
        /**
         * The !! reads throw if a required string or Uri was written as null. The bitrate presence
         * flag is read before its value, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MediaItem2 {
            return MediaItem2(
                    itemId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    download = parcel.readParcelable(MediaItem2::class.java.classLoader)!!,
                    preview = parcel.readParcelable(MediaItem2::class.java.classLoader)!!,
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    length = parcel.readSerializable() as DateTime?,
                    bitrate = if (parcel.readInt() != 0) parcel.readInt() else null,
                    size = parcel.readLong(),
                    created = parcel.readSerializable() as DateTime,
                    modified = parcel.readSerializable() as DateTime,
                    status = parcel.readString()!!,
                    type = parcel.readString()!!,
                    favoriteSince = parcel.readSerializable() as DateTime?,
                    hash = parcel.readString(),
                    originalHash = parcel.readString(),
                    originalIdWithDevice = parcel.readString(),
                    play = parcel.readParcelable(MediaItem2::class.java.classLoader),
                    link = parcel.readString(),
                    expiredAt = parcel.readSerializable() as DateTime?,
            )
        }

        override fun newArray(size: Int): Array<MediaItem2?> {
            return arrayOfNulls(size)
        }

        /**
         * One folder under the app's private files dir is shared by all items, so two items with
         * the same itemId map to the same file.
         */
        fun offlineDir(resources: ResourcesProvider) =
                File(resources.context.filesDir, "offline/media")
    }

    override fun getFileFor(resources: ResourcesProvider): File {
        return File(getDirectoryFor(resources), getName2())
    }

    override fun getUri(context: Context): Uri {
        // Builds a file-scheme Uri pointing at the item's offline file, whether or not that file
        // exists yet.
        return Uri.fromFile(getStorageDir(context))
    }

    override fun getDirectoryFor(resources: ResourcesProvider) =
            offlineDir(resources)
}
