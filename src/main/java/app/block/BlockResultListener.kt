/*
 * Result callback that, on any result, re-runs the view model's screen check with values from its
 * current uiModel.
 */
package app.block

import android.os.Bundle
import app.ui.listener.OnResultListener

/**
 * Лисенер результата: повторно проверяет блокировку экрана из текущей вью-модели
 */
class BlockResultListener(private val blockScreen: BlockViewModel) : OnResultListener {

    /**
     * resultCode and extraData are ignored. screen, extraText and isBlocking are read from uiModel
     * when the callback fires, and both flags are passed as true.
     */
    override fun onResult(resultCode: Int, extraData: Bundle?) {
        blockScreen.checkScreen(
            blockScreen.uiModel.screen,
            true,
            blockScreen.uiModel.extraText,
            blockScreen.uiModel.isBlocking,
            true
        )
    }
}
