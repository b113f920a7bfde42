package app.contacts.copy

import app.core.ResourceIds
import app.di.providers.hide
import ru.telvolin.recyclerviewfastscroll.FastScroller
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class FastScrollerHider(val fragment: ContactsCopyFragment) : Runnable {
    override fun run() {
        (fragment.findCachedViewById(ResourceIds.fastscroll) as FastScroller?)?.hide()
    }
}
