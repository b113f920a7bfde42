/*
 * Completion action that does nothing, used where subscribe needs an Action but completion needs
 * no handling.
 */
package app.security.fingerprint

import io.reactivex.functions.Action

object NoOpAction : Action {
    override fun run() = Unit
}
