/*
 * Forwards a row click, with the item bound at creation, to the delegate's click listener.
 */
package app.migration.ui

import android.view.View

class MigrationItemClickListener(
    private val starter: MigrationInfoDelegate,
    private val item: MigrationInfoListItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        starter.clickListener.onItemClick(item)
    }
}
