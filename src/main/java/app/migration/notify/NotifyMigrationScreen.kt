package app.migration.notify

import androidx.fragment.app.Fragment
import app.migration.ui.MigrationInfoListItem
import ru.telvolin.twomem.features.migration.notify.NotifyMigrationFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import x.a.a.a.x0.m.j1.b

/**
 * Экран уведомления о миграции.
 *
 * @param migrationInfo Информация о миграции, передаётся во фрагмент.
 */
internal class NotifyMigrationScreen(private val migrationInfo: MigrationInfoListItem) : SupportAppScreen() {
    override fun getFragment(): Fragment = NotifyMigrationFragment().apply {
        b.a(this) { bundle ->
            bundle.putParcelable("Extras key - data", migrationInfo)
        }
    }
}
