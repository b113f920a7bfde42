// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: the navigator holder of a router.
// Keeps the commands that come while no navigator is set and hands them over when one is set.
package ru.terrakok.cicerone

import java.util.LinkedList
import ru.terrakok.cicerone.commands.Command

class CommandBuffer : NavigatorHolder {

    private var navigator: Navigator? = null
    private val pendingCommands = LinkedList<Array<out Command>>()

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pendingCommands.isNotEmpty() && this.navigator != null) {
            executeCommands(pendingCommands.poll())
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<out Command>) {
        val navigator = navigator
        if (navigator != null) {
            navigator.applyCommands(commands)
        } else {
            pendingCommands.add(commands)
        }
    }
}
