package app.block

import android.os.Bundle
import d.b.a.h.a.b
import ru.telvolin.twomem.features.block.BlockFragment

/**
 * Экран блокировки
 */
class BlockScreen(private val uiModel: BlockUiModel) : b() {

    override fun a(): String = uiModel.screen.name

    override fun b() = BlockFragment().apply {
        e(Bundle().apply {
            putSerializable("block_ui_model", uiModel)
        })
    }
}
