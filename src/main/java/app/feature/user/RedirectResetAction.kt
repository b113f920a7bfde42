/*
 * Clears isRedirected when the login chain completes, fails or is disposed.
 */
package app.feature.user

import io.reactivex.functions.Action

class RedirectResetAction(val viewModel: AuthViewModel) : Action {
    override fun run() {
        viewModel.isRedirected = false
    }
}
