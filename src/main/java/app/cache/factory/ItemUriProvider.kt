/*
 * Resolves list items to URIs or a path asynchronously through Single, and describes items
 * synchronously as one string.
 */
package app.cache.factory

import android.net.Uri
import app.ui.decoration.BaseListItem
import io.reactivex.Single

interface ItemUriProvider<T : BaseListItem> {

    fun getItemUris(items: Collection<T>): Single<List<Uri>>

    fun describeItems(items: Collection<T>): String

    fun getItemPath(item: T): Single<String>
}
