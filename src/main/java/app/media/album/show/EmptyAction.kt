/*
 * Action that does nothing, for subscriptions that need no completion handling.
 */
package app.media.album.show

import io.reactivex.functions.Action

object EmptyAction : Action {

    override fun run() = Unit

}
