/*
 * Wraps one loaded page of list items as a paging state.
 */
package app.paging

import ru.telvolin.api.entities.Page
import app.ui.decoration.BaseListItem

open class PageState(val page: Page<BaseListItem>) : PageListBase()
