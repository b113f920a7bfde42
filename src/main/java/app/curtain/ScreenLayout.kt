/*
 * Describes one screen's curtain layout: how its view is created and bound into the curtain's
 * content, plus its height limits and enabled flag.
 */
package app.curtain

import android.view.View
import android.view.ViewGroup
import app.core2.Screen
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

interface ScreenLayout {

    fun getScreen(): Screen
    fun createView(parent: ViewGroup): View
    fun bindContent(curtain: CurtainView, contentView: ViewGroup)

    fun getMinHeight(): Int
    fun getMaxHeight(): Int

    fun isEnabled(): Boolean
}
