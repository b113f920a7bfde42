package app.block

import android.os.Bundle
import app.core2.Screen
import app.flow.fragment.ScreenArgsFragment
import d.b.a.g
import ru.telvolin.twomem.R

class BlockErrorScreenProvider : ScreenArgsFragment() {

    override fun createScreen(arguments: Bundle?): g =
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
