/*
 * Runnable that shows the bottom navigation and syncs its selected item to the given id. Setting
 * selectedItemId fires the selection listener, so the listener is detached around that change and
 * the activity's own listener is reattached afterwards.
 */
package app.core2

import com.google.android.material.bottomnavigation.BottomNavigationView
import app.di.providers.ViewUtils
import ru.telvolin.twomem.app.AppActivity

class NavigationSelectionRestorer(
  val navigationView: BottomNavigationView,
  val activity: AppActivity,
  val itemId: Int
) : Runnable {
  override fun run() {
    ViewUtils.show(navigationView)
    if (navigationView.selectedItemId != itemId) {
      navigationView.setOnNavigationItemSelectedListener(null)
      navigationView.selectedItemId = itemId
      navigationView.setOnNavigationItemSelectedListener(activity.bottomSelectedListener)
    }
  }
}
