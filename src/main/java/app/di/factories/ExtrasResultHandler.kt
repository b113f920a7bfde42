/*
 * Handles the add-media screen result by reading a parcelable list from the returned bundle and
 * uploading it to the stored item id.
 */
package app.di.factories

import android.os.Bundle
import android.os.Parcelable

class ExtrasResultHandler(private val owner: FileIdHandler, private val itemId: String) : (Int, Bundle?) -> Unit {
    override fun invoke(code: Int, data: Bundle?) {
        // A null bundle or a missing list skips the upload, and the result code is never read.
        data?.run { getParcelableArrayList<Parcelable>("Extras key - data") }?.let {
            owner.owner.uploader.run { upload(it, itemId = itemId) }
        }
    }
}
