/*
 * Default content transform that returns the page's items unchanged, so no size difference arises.
 */
package app.paging

import app.ui.decoration.BaseListItem
import ru.telvolin.api.entities.Page

internal object ItemsSelector : (Page<BaseListItem>) -> List<BaseListItem> {

    override fun invoke(page: Page<BaseListItem>): List<BaseListItem> = page.items
}
