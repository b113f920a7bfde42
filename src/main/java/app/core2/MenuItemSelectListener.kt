/*
 * Function adapter that forwards a menu item selection to the activity and returns whether it was
 * handled.
 */
package app.core2

import ru.telvolin.twomem.app.AppActivity
import android.view.MenuItem

class MenuItemSelectListener(private val owner: AppActivity) : (MenuItem) -> Boolean {

    override fun invoke(item: MenuItem): Boolean = owner.onOptionsItemSelected(item)
}
