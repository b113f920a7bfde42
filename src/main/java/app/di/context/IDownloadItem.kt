/*
 * Anything DownloadHandler can save; type selects the public storage folder.
 */
package app.di.context

import android.os.Parcelable

interface IDownloadItem : Parcelable {
    val name: CharSequence
    val type: String
}
