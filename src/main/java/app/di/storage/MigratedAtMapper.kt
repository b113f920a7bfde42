package app.di.storage

import app.di.providers.Optional
import app.migration.ui.MigrationInfoListItem
import io.reactivex.functions.Function
import ru.telvolin.api.entities.MigrationInfo

/**
 * Converts the [MigrationInfo] to listItem with [MigrationInfo.migratedAt], or to an empty optional
 * when it is not set.
 */
class MigratedAtMapper : Function<MigrationInfo, Optional<MigrationInfoListItem>> {

    override fun apply(info: MigrationInfo): Optional<MigrationInfoListItem> {
        // A null migratedAt gives an empty optional, so nothing is listed.
        return Optional
            .ofNullable(info.migratedAt?.let { migratedAt -> MigrationInfoListItem(migratedAt) })
    }

    companion object {

        /**
         * The mapper keeps no state, so one shared instance serves every stream.
         */
        val instance: MigratedAtMapper = MigratedAtMapper()
    }
}
