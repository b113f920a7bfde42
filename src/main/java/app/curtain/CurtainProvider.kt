/*
 * Supplies the curtain view through a weak reference, so the view may be gone.
 */
package app.curtain

import java.lang.ref.WeakReference
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

interface CurtainProvider {

    fun provideContainerCurtain(): WeakReference<CurtainView?>
}
