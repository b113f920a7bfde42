/*
 * Maps the list state to a drawable and menu resource pair. PageState is checked first and gets
 * the plus icon and the cancel menu. Otherwise a filter other than all gets only the plus icon,
 * and the rest gets neither.
 */
package app.di.factories

import app.paging.PageListBase
import app.paging.PageState
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class ToolbarIconMapper(
    private val owner: ToolbarOwner,
) : Function<PageListBase, Pair<Int?, Int?>> {

    override fun apply(t: PageListBase): Pair<Int?, Int?> {
        return when {
            t is PageState -> Pair(R.drawable.ic_plus, R.menu.kebab_cancel)
            owner.host.tracker.filterId != R.id.all -> Pair(R.drawable.ic_plus, null)
            else -> Pair(null, null)
        }
    }
}
