/*
 * List state for a failed load that keeps the previously loaded page.
 */
package app.paging

import app.ui.decoration.BaseListItem
import ru.telvolin.api.entities.Page

class PageErrorState(
    page: Page<out BaseListItem>,
    throwable: Throwable,
    haveContent: Boolean = false
) : PageState(page)
