// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: applies the commands of a router.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}
