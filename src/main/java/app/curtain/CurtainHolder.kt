/*
 * Holds a curtain provider, a peek height and a set of string keys. curtainProvider must be
 * assigned before curtainView is read, and curtainView is resolved through the weak reference on
 * each access, so it can be null.
 */
package app.curtain

import ru.telvolin.twomem.features.curtain.widgets.CurtainView

class CurtainHolder {

    lateinit var curtainProvider: CurtainProvider

    var peekHeight: Int = PEEK_HEIGHT_DEFAULT

    val keys: MutableSet<String> = mutableSetOf()

    val curtainView: CurtainView?
        get() = curtainProvider.provideContainerCurtain().get()
}
private const val PEEK_HEIGHT_DEFAULT = 6
