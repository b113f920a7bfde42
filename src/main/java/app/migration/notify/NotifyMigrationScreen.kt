/*
 * Describes the navigation screen for migration notification. Each getFragment call builds a new
 * NotifyMigrationFragment with the migration item stored as a Parcelable in its arguments.
 */
package app.migration.notify

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.migration.ui.MigrationInfoListItem
import ru.telvolin.twomem.features.migration.notify.NotifyMigrationFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Экран уведомления о миграции.
 *
 * @param migrationInfo Информация о миграции, передаётся во фрагмент.
 */
internal class NotifyMigrationScreen(private val migrationInfo: MigrationInfoListItem) : SupportAppScreen() {
    override fun getFragment(): Fragment = NotifyMigrationFragment().apply {
        arguments = Bundle().apply {
            // NotifyMigrationViewModel.onCreate reads this key and throws NullPointerException
            // when it is missing.
            putParcelable("Extras key - data", migrationInfo)
        }
    }
}
