/*
 * Row click listener that reads the clicked item's enabled flag and takes no further action.
 */
package app.access.settings.list

import android.view.View
import app.ui.listener.OnItemClickListener

object SelectableItemClickListener : OnItemClickListener<AccessSettingsItem> {
  override fun onItemClick(view: View, item: AccessSettingsItem, position: Int) {
    val x = item.enabled
  }
}
