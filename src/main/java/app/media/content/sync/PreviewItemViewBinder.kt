/*
 * List delegate that draws PlaceHolder items with the item_preview layout and claims no other item
 * type.
 */
package app.media.content.sync

import app.paging.PlaceHolder
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import ru.telvolin.twomem.R

class PreviewItemViewBinder : BaseItemDelegate<PlaceHolder>() {
    override fun layoutRes(): Int = R.layout.item_preview

    /**
     * No views are touched here, so the item and the payloads are both ignored.
     */
    override fun onBindViewHolder(item: PlaceHolder, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // место ещё не загруженного медиа: пустое превью
    }

    override fun isForItem(item: BaseListItem): Boolean = item is PlaceHolder
}
