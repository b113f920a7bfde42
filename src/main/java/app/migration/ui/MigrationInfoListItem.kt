package app.migration.ui

import android.os.Parcelable
import app.ui.decoration.BaseListItem
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime

/**
 * Плашка о миграции данных из прежнего приложения в списке; [migratedAt] - когда данные перенесены.
 */
@Parcelize
data class MigrationInfoListItem(val migratedAt: DateTime) : BaseListItem, Parcelable {

    /**
     * Constant id, so list diffing treats any two migration items as the same item.
     */
    override val itemId: String
        get() = "migration info"
}
