/*
 * Kotlin function object that passes each auth response to the auth repository to be saved.
 */
package app.feature.user.dao

import ru.telvolin.api.entities.response.AuthResponse

class SaveAuthResponseRef(private val repository: AuthRepository) : (AuthResponse) -> Unit {
    override fun invoke(it: AuthResponse) {
        repository.saveAuthResponse(it)
    }
}
