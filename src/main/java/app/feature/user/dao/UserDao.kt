/*
 * Local store contract for the cached user: a reactive read, a synchronous read, save and clear.
 */
package app.feature.user.dao

import app.user.model.UserEntity
import io.reactivex.Maybe

interface UserDao {

    fun observeUser(): Maybe<UserEntity>

    fun saveUser(user: UserEntity)

    fun getUser(): UserEntity?

    fun clearUser()
}
