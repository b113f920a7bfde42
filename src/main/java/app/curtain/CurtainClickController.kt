/*
 * Stops a clickable coordinator layout from delivering events while the curtain is both visible
 * and expanded over most of its parent. Both flags are read from the view at construction. After
 * that, they change only through the listeners that init registers, and each listener calls one of
 * the two setters.
 */
package app.curtain

import android.view.View
import android.view.ViewGroup
import ru.telvolin.twomem.common.widgets.ClickableCoordinatorLayout
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

// Bottom sheet state of a fully expanded curtain
internal const val STATE_EXPANDED = 3

/**
 * This is the share of the parent height the curtain must reach: with a 2000 px parent, the
 * curtain needs at least 1500 px.
 */
private const val PERCENTAGE_OF_SCREEN_HEIGHT = 0.75

class CurtainClickController(
    val curtainView: CurtainView,
    private val clickLayout: ClickableCoordinatorLayout
) {

    private var expanded: Boolean = computeExpanded()
    private var visible: Boolean = computeVisible()

    /**
     * Подписывается на смену состояния, видимости и экрана шторки
     */
    fun init() {
        curtainView.addBottomSheetCallback(BottomSheetStateCallback(this))
        curtainView.addChangeVisibilityListener(CurtainVisibilityListener(this))
        curtainView.changeScreenListener = ScreenChangeListener(this)
    }

    fun setExpanded(expanded: Boolean) {
        if (this.expanded != expanded) {
            this.expanded = expanded
            // The layout is updated only on a real change, and events stay disabled only while
            // both flags are true.
            clickLayout.setDisableEvents(visible && expanded)
        }
    }

    fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible
            clickLayout.setDisableEvents(visible && expanded)
        }
    }

    fun computeExpanded() = isCoveringEnoughScreen(curtainView) && curtainView.behavior().state == STATE_EXPANDED

    fun computeVisible() = curtainView.visibility == View.VISIBLE && (curtainView.parent as? ViewGroup)?.visibility == View.VISIBLE

    fun isCoveringEnoughScreen(view: CurtainView): Boolean = view.height >= view.parentHeight() * PERCENTAGE_OF_SCREEN_HEIGHT
}
