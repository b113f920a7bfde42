/*
 * Converts a user entity with Optional.AuthUserConverter and returns the result typed as Any.
 */
package app.feature.user.dao

import app.di.providers.Optional
import app.user.model.UserEntity
import io.reactivex.functions.Function

object UserEntityMapper : Function<UserEntity, Any> {
    override fun apply(it: UserEntity): Any {
        return Optional.AuthUserConverter.convert(it)
    }
}
