/*
 * Per-record step of ObserveAccessCallable: an expired record is deleted by the callable's id and
 * filtered out, and all others pass through.
 */
package app.settings.data

import io.reactivex.Maybe
import io.reactivex.functions.Function

class RemoveAccessMapper(
    private val callable: ObserveAccessCallable
) : Function<AccessSettingsEntity, Maybe<AccessSettingsEntity>> {

    override fun apply(entity: AccessSettingsEntity): Maybe<AccessSettingsEntity> =
        if (entity.expiriedAt?.isBeforeNow == true) {
            // id is non-null here because the callable completes empty before mapping when id is
            // null or empty.
            callable.repository.delete(callable.id!!)
            Maybe.empty()
        } else {
            Maybe.just(entity)
        }
}
