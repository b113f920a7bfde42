/*
 * Sealed base for the duplicate screen's states, each with a layout and a title resource; only
 * DuplicateContentState gives an item count or a content URI, and other states return null.
 */
package app.duplicate.state

import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

sealed class DuplicateState(
    @LayoutRes val layoutRes: Int, @StringRes val titleRes: Int
) {
    fun itemCount() = (this as? DuplicateContentState)?.duplicates?.size

    fun contentUri(): Uri? {
        val id = (this as? DuplicateContentState)?.duplicates?.firstOrNull() ?: return null
        return MediaStore.Files.getContentUri("external", id.toLong())
    }

    /**
     * At this level equality and hash use only the two resources, so a subclass that does not
     * override them compares equal whenever layout and title match, whatever data it holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DuplicateState) return false
        if (layoutRes != other.layoutRes) return false
        if (titleRes != other.titleRes) return false
        return true
    }

    override fun hashCode(): Int {
        var result = layoutRes
        result = 31 * result + titleRes
        return result
    }
}
