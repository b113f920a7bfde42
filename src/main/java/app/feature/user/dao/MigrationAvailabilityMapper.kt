/*
 * Returns true only when the response's result is true and it has no migratedAt timestamp; missing
 * migration info counts as not migrated.
 */
package app.feature.user.dao

import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.CanMigrateResponse

object MigrationAvailabilityMapper : Function<CanMigrateResponse, Boolean> {
    override fun apply(it: CanMigrateResponse): Boolean {
        return it.result && it.migrationInfo?.migratedAt == null
    }
}
