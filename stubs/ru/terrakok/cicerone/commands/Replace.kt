// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: puts a screen in place of the current one.
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

class Replace(val screen: Screen) : Command
