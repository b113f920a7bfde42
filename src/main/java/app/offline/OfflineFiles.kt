/*
 * Declares how an item finds and checks its offline copy. Calls taking resources give the
 * directory and file, and calls taking a context give the storage dir, URI and availability.
 */
package app.offline

import android.content.Context
import android.net.Uri
import app.di.providers.ResourcesProvider
import java.io.File

interface OfflineFiles {
    fun isDownloaded(resources: ResourcesProvider): Boolean
    fun getFileFor(resources: ResourcesProvider): File
    fun isAvailable(context: Context): Boolean

    fun getUri(context: Context): Uri
    fun getName2(): String
    fun getStorageDir(context: Context): File
    fun getDirectoryFor(resources: ResourcesProvider): File
}
