// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: the base of routers: sends commands
// to its command buffer.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

abstract class BaseRouter {

    internal val commandBuffer = CommandBuffer()

    /**
     * Public here, unlike Cicerone, where executeCommands is protected and only Router subclasses
     * can call it.
     */
    fun executeCommands(vararg commands: Command) {
        commandBuffer.executeCommands(commands)
    }
}
