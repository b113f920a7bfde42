package app.migration

import app.migration.ui.MigrationInfoListItem

/**
 * Действия с плашкой о миграции данных: открыть её или закрыть.
 */
interface IMigrationClickListener {

    /**
     * The handler receives the item so it can use the migration date.
     */
    fun onMigrationClick(migrationInfo: MigrationInfoListItem)

    fun onCloseMigrationClick()
}
