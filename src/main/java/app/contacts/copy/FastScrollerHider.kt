/*
 * Hides the fast scroller when run; does nothing if the fragment's view or the scroller is already
 * gone.
 */
package app.contacts.copy

import app.core.ResourceIds
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.recyclerviewfastscroll.FastScroller
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class FastScrollerHider(val fragment: ContactsCopyFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<FastScroller>(ResourceIds.fastscroll)?.hide()
    }
}
