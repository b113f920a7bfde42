/*
 * Describes how the app bar should look for a screen: title, subtitle, icons, menu, scroll flags,
 * tab, extra content and click handlers.
 */
package app.navigation

import android.view.MenuItem
import app.core2.Screen
import ru.telvolin.twomem.common.navigation.AppBar

/**
 * Data-class equality compares every field, lambdas included, so passing a new lambda object can
 * make two otherwise identical instances differ.
 */
data class NavigationInfo(
    internal var title:CharSequence?             = null,
    internal var subtitle:CharSequence?          = null,
    internal var homeIndicator:Int?              = null,
    internal var isAppBaVisible:Boolean          = true,
    internal var menuRes:Int?                    = null,
    internal var onMenuItemClickListener:((MenuItem)->Boolean)? = null,
    internal var titleState:AppBar.TitleState              = AppBar.TitleState.SMALL,
    internal var scrollFlags:Int                  = 0,
    internal var titleIcon:Int?                   = null,
    internal var onTitleClickListener:(()->Unit)?    = null,
    internal var tabItemId:Int?                    = null,
    internal var screen:Screen = Screen.MORE,
    internal var additionalContent:AdditionalContent? = null,
    internal var leftMenuItemName: String? = null,
    internal var leftMenuItemClickListener: ((menuItemId:Int)->Unit)? = null
)
