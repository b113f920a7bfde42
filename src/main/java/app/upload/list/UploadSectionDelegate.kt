/*
 * Binds upload section headers using the list_item_upload_section layout. The base section
 * delegate binds first, then the title text is set.
 */
package app.upload.list

import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.ResultSectionDelegate
import kotlinx.android.synthetic.main.list_item_upload_section.*
import ru.telvolin.twomem.R

class UploadSectionDelegate : ResultSectionDelegate<UploadSection>() {

    override val layoutRes: Int = R.layout.list_item_upload_section

    override fun bindItem(item: UploadSection, holder: LayoutContainerViewHolder) {
        super.bindItem(item, holder)
        holder.sectionTitle.text = item.title
    }

    /**
     * Claims only UploadSection items, leaving other list items unbound by this delegate.
     */
    override fun isForItem(item: BaseListItem): Boolean {
        return item is UploadSection
    }
}
