// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: opens a screen over the current one.
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

open class Forward(open val screen: Screen) : Command
