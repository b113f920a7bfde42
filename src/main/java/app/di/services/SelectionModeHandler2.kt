/*
 * Turns auto-load on in the repository for true and off for false.
 */
package app.di.services

import app.autoload.AutoLoadFlag

class SelectionModeHandler2(
    private val presenter: Screen
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) presenter.autoLoadRepository.update(AutoLoadFlag.ON)
        else presenter.autoLoadRepository.update(AutoLoadFlag.OFF)
    }
}
