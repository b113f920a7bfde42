/*
 * Passes each curtain visibility change to the click controller, which ignores a value equal to
 * its current one.
 */
package app.curtain

import ru.telvolin.twomem.features.curtain.widgets.CurtainView

internal class CurtainVisibilityListener(private val controller: CurtainClickController) : CurtainView.ChangeVisibilityListener {

    override fun onVisibilityChanged(curtainView: CurtainView, visible: Boolean) {
        controller.setVisible(visible)
    }
}
