/*
 * Load state carrying a page, cast to an invariant item type.
 */
package app.paging

import ru.telvolin.api.entities.Page

class DataState<T>(page: Page<out T>) : PageLoadState() {

    @Suppress("UNCHECKED_CAST")
    val page = page as Page<T>
}
