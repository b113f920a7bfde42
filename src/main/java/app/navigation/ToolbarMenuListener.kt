package app.navigation

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * A null screen listener leaves every click to the default listener.
 */
internal class ToolbarMenuListener(private val appBarConfig:AppBarConfig, private val navigationInfo:NavigationInfo):Toolbar.OnMenuItemClickListener
{
    override fun onMenuItemClick(item:MenuItem):Boolean
    {
        // The screen's own listener goes first; the default one handles whatever it did not consume
        return navigationInfo.onMenuItemClickListener?.invoke(item) == true ||
            appBarConfig.defaultMenuClickListener.invoke(item)
    }
}
