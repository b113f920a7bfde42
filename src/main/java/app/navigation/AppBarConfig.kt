/*
 * Pairs an AppBar with a fallback handler for menu item clicks.
 */
package app.navigation

import android.view.MenuItem
import ru.telvolin.twomem.common.navigation.AppBar

internal class AppBarConfig(
    val appBar:AppBar,
    val defaultMenuClickListener:(MenuItem)->Boolean
)
