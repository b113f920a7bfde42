// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: goes back to a screen in the chain,
// or to the root when screen is null.
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

class BackTo(val screen: Screen?) : Command
