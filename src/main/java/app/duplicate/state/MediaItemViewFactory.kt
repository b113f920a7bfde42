/*
 * Holds a context, a click callback, a cache of item view holders keyed by string, and the root
 * container only through a weak reference, so it can be garbage-collected.
 */
package app.duplicate.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.sso.ItemViewHolder
import java.lang.ref.WeakReference

class MediaItemViewFactory(
    private val context: Context,
    private val rootContainer: WeakReference<ViewGroup>,
    private val onClick: (DuplicateState, View) -> Unit,
) {
    private val holders: MutableMap<String, ItemViewHolder> = mutableMapOf()
}
