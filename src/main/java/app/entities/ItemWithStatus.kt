/*
 * Status flags: active covers Active and Processing, uploading only Uploading.
 */
package app.entities

interface ItemWithStatus {
    val status: String
    val isActive: Boolean
        get() = status == "Active" || status == "Processing"
    val isUploading: Boolean
        get() = status == "Uploading"
}
