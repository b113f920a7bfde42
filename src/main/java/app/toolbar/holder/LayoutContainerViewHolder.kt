/*
 * RecyclerView holder that sends clicks on its whole item to an optional binder and caches views
 * looked up by id.
 */
package app.toolbar.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tracks.list.ItemViewBinder
import kotlinx.android.extensions.LayoutContainer

open class LayoutContainerViewHolder(
    override val containerView: View,
    private val clickListener: ItemViewBinder<LayoutContainerViewHolder>? = null
) : RecyclerView.ViewHolder(containerView), LayoutContainer, View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    private var viewCache: HashMap<Int, View>? = null

    override fun onClick(v: View) {
        // Clicks that arrive while the holder has no adapter position, such as during removal, are
        // ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) clickListener?.onBindView(v, this)
    }

    fun getContext(): Context = itemView.context

    /**
     * The map is created on the first lookup, and each id is searched once. The result is cast
     * unchecked to the requested type.
     */
    fun <T : View> getViewById(id: Int): T = (viewCache ?: HashMap<Int, View>().apply { viewCache = this }).getOrPut(id) { containerView.findViewById(id) } as T

    fun findViewById(id: Int): View = getViewById(id)
}
