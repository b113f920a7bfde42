package app.block

import android.os.Bundle
import b1.a.a.d
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel

class BlockViewModel : BaseFragmentViewModel() {
    private lateinit var uiModel: BlockFragmentUiModel

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        uiModel = childArguments!!.getSerializable("block_ui_model") as BlockFragmentUiModel
        appViewModel.setCallScreenContext(
            // screens are matched by their position in the screen enum
            when (uiModel.screen.ordinal) {
                2 -> "/contacts"
                10 -> "/gallery"
                13 -> "/files"
                15 -> "/block"
                else -> {
                    d.a(IllegalArgumentException("unknown screen = ${uiModel.screen}"))
                    ""
                }
            },
            isStartForResult
        )

        argumentsObtained = false

        if (!uiModel.showsBack) {
            checkScreen(uiModel.screen, true, uiModel.extraText, uiModel.isBlocking, false)
        }
    }

    val supportPhoneNumber: String by lazy {
        getFormattedString(R.string.support_phone)
    }

}
