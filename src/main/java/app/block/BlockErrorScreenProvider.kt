/*
 * Builds the generic block error screen, always a BlockScreen keyed by Screen.BLOCK.
 */
package app.block

import android.os.Bundle
import app.core2.Screen
import app.flow.fragment.ScreenArgsFragment
import ru.telvolin.twomem.R

class BlockErrorScreenProvider : ScreenArgsFragment() {

    /**
     * arguments is ignored, and toScreen is bypassed, so the screen is returned regardless of
     * isActionable. It cannot be dismissed but shows back; the defaults give showsClose false,
     * extraText null and isBlocking true.
     */
    override fun createScreen(arguments: Bundle?): ru.terrakok.cicerone.Screen =
        BlockScreen(
            uiModel = BlockUiModel(
                screen = Screen.BLOCK,
                isActionable = true,
                titleRes = R.string.block_error_title,
                messageRes = R.string.block_error_message,
                viewId = null,
                isDismissible = false,
                showsBack = true
            )
        )
}
