package app.flow.fragment

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Forward

/**
 * A Forward command carrying a request code and whether to add the screen over the current one.
 */
data class StartForResult(
    override val screen: SupportAppScreen,
    val requestCode: Int,
    var addScreen: Boolean = false
) : Forward(screen)
