/*
 * Completion callback that does nothing. ItemClickListener passes it to subscribe.
 */
package app.debug

import io.reactivex.functions.Action

object EmptyAction : Action {
    override fun run() {
        // ignore
    }
}
