/*
 * Reads a BlockUiModel from the child arguments and reports a screen path for tracking. It then
 * calls checkScreen with the model's screen and flags, but only when showsBack is false.
 */
package app.block

import android.os.Bundle
import timber.log.Timber
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel

class BlockViewModel : BaseFragmentViewModel() {
    lateinit var uiModel: BlockUiModel

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        // Throws if the child arguments are null or lack a BlockUiModel under this key, so the
        // fragment must always supply it.
        uiModel = childArguments!!.getSerializable("block_ui_model") as BlockUiModel
        appViewModel.trackScreen(
            // screens are matched by their position in the screen enum
            when (uiModel.screen.ordinal) {
                2 -> "/contacts"
                10 -> "/gallery"
                13 -> "/files"
                15 -> "/block"
                else -> {
                    Timber.e(IllegalArgumentException("unknown screen = ${uiModel.screen}"))
                    ""
                }
            }
        )

        isArgumentsObtained = false

        if (!uiModel.showsBack) {
            checkScreen(uiModel.screen, true, uiModel.extraText, uiModel.isBlocking, false)
        }
    }

    /**
     * Formatted on first access and cached for the view model's lifetime.
     */
    val supportPhoneNumber: String by lazy {
        getFormattedString(R.string.support_phone)
    }

}
