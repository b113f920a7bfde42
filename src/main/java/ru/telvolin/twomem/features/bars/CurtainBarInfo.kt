/*
 * Holds the settings for a curtain bar, such as its title, subtitle, actions, tabs and display
 * flags; all fields are mutable, so callers can adjust one instance in place.
 */
package ru.telvolin.twomem.features.bars

import androidx.annotation.Keep
import colors.ColorScheme

/**
 * The default of menuOnCollapse is worked out once, when the object is built: with both actions
 * set and collapseToolbar true it starts true, and changing those fields later leaves it as it
 * was.
 */
@Keep
data class CurtainBarInfo(
    var title: CharSequence? = null,
    var subtitle: CharSequence? = null,
    var subtitleIcon: Int? = null,
    var homeIndicator: Int? = null,
    var firstAction: Action? = null,
    var secondAction: Action? = null,
    var emptyAction: Action? = null,
    var emptyColors: ColorScheme? = null,
    var collapseToolbar: Boolean = true,
    var menuOnCollapse: Boolean = firstAction != null && secondAction != null && collapseToolbar,
    var onlyToolbar: Boolean = false,
    var hideUpload: Boolean = false,
    var fullPeek: Boolean = false,

    var tabs: List<Action> = emptyList(),
    var selectedTab: Int = 0,
    var showTabs: Boolean = true,

    var defaultContent: Boolean = false,
    var withArrow: Boolean = false,

    var titleTextSize: Float? = null,

) {
    /**
     * Worked out on each read, so setting only homeIndicator, with no title, still counts as
     * having a toolbar.
     */
    val withToolbar: Boolean
        get() = title != null || homeIndicator != null
}
