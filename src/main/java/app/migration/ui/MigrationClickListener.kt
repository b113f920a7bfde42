/*
 * Receives clicks on the migration banner and on its close button.
 */
package app.migration.ui

interface MigrationClickListener {

    fun onItemClick(item: MigrationInfoListItem)

    fun onCloseClick()
}
