/*
 * Rx action that calls dispose on the screen each time it runs.
 */
package app.di.services

import io.reactivex.functions.Action

class DisposeAction(
    private val presenter: Screen,
) : Action {

    override fun run() {
        presenter.dispose()
    }
}
