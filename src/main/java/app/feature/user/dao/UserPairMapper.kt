/*
 * Pairs one user response, fixed at construction, with each incoming card number, so
 * UserResponseMapper receives both together.
 */
package app.feature.user.dao

import app.storage.response.CardNumber
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.UserResponse

class UserPairMapper(private val response: UserResponse) :
    Function<CardNumber, Pair<UserResponse, CardNumber>> {
    override fun apply(cardNumber: CardNumber): Pair<UserResponse, CardNumber> {
        return response to cardNumber
    }
}
