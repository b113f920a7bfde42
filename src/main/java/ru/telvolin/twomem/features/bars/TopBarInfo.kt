/*
 * Mutable holder for a top bar's title, subtitle, icons, start action, end menu, right action and
 * title size; title size defaults to SMALL and every other field starts empty.
 */
package ru.telvolin.twomem.features.bars

import androidx.annotation.Keep
import ru.telvolin.twomem.common.navigation.AppBar

@Keep
data class TopBarInfo(
    var title: CharSequence? = null,
    var subtitle: CharSequence? = null,
    var homeIndicator: Int? = null,
    var startAction: Action? = null,
    var endMenu: List<Action> = emptyList(),
    var rightAction: Action? = null,
    var titleState: AppBar.TitleState = AppBar.TitleState.SMALL,
    var statusIcon: Int? = null,
)
