/*
 * Renders paging placeholders in the media list. This delegate claims any PlaceHolder item and
 * shows it with the media placeholder layout, binding no data to it.
 */
package app.media.more

import androidx.recyclerview.widget.RecyclerView
import app.ui.delegates.BaseItemDelegate
import app.ui.decoration.BaseListItem
import app.paging.PlaceHolder
import ru.telvolin.twomem.R

class MediaPlaceholderDelegate : BaseItemDelegate() {

    override fun isForItem(item: BaseListItem): Boolean = item is PlaceHolder

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // A placeholder shows only its static layout, nothing to bind
    }

    override fun layoutRes(): Int = R.layout.list_item_media_placeholder
}
