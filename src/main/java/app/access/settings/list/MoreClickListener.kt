/*
 * Click listener for a row's more button. Each click passes the item captured at bind time to the
 * adapter's onMoreClickListener.
 */
package app.access.settings.list

import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder

class MoreClickListener(
  private val adapter: AccessSettingsAdapter,
  holder: LayoutContainerViewHolder,
  private val item: AccessSettingsItem
) : View.OnClickListener {

  override fun onClick(view: View?) {
    adapter.onMoreClickListener(item)
  }

}
