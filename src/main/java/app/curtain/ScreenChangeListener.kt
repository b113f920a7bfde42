/*
 * On a screen change, the owner is expanded only if the new screen is GALLERY and the behavior
 * state is 3.
 */
package app.curtain

import app.core2.Screen

class ScreenChangeListener(
    private val owner: CurtainClickController
) : (Screen, Screen) -> Unit {
    override fun invoke(oldScreen: Screen, newScreen: Screen) {
        owner.setExpanded(newScreen == Screen.GALLERY && owner.curtainView.behavior().state == 3)
    }
}
