/*
 * Navigation screen for a block UI model whose key is the Screen enum name, for example
 * "CONTACTS".
 */
package app.block

import android.os.Bundle
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.telvolin.twomem.features.block.BlockFragment

/**
 * Экран блокировки
 */
class BlockScreen(private val uiModel: BlockUiModel) : SupportAppScreen() {

    override fun getScreenKey(): String = uiModel.screen.name

    /**
     * Each call creates a new BlockFragment with its own Bundle.
     */
    override fun getFragment() = BlockFragment().apply {
        arguments = Bundle().apply {
            // Because the model travels as a Serializable under "block_ui_model", BlockUiModel and
            // all its fields must stay serializable.
            putSerializable("block_ui_model", uiModel)
        }
    }
}
