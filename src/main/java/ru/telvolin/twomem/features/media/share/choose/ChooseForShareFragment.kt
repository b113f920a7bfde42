package ru.telvolin.twomem.features.media.share.choose

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.telvolin.twomem.common.presentation.apps.share.AppForShareInfo
import ru.telvolin.twomem.features.BaseListAppFragment

class ChooseForShareFragment :
    BaseListAppFragment<ChooseForShareViewModel>(ChooseForShareViewModel::class.java) {

    override fun onBackPressed(): Boolean {
        // The view model gets the first chance to consume back; the base handling runs only when
        // it returns false.
        return viewModel.onBackPressed() || super.onBackPressed()
    }

    override fun createAdapter(uiModel: ShooseUiModel): ChooseAppPagerAdapter {
        return ChooseAppPagerAdapter(
            requireContext(),
            uiModel,
            onDescriptionClick = { description ->
                viewModel.currentAction = description
                when (description.title) {
                    "Copy to clipboard" -> {
                        val data = Bundle().apply {
                            putString("shareAction", description.title)
                        }
                        viewModel.onResult(Activity.RESULT_OK, data)
                    }
                    "Share as link" -> viewModel.showAppsForShare("text/*", listOf("Copy to clipboard"))
                }
            },
            onAppClick = { app ->
                val data = Bundle().apply {
                    putParcelable("appForShareInfo", AppForShareInfo(app.packageName, app.applicationName))
                    // The title comes from the description click; if no description was clicked
                    // first, the stored value is null.
                    putString("shareAction", viewModel.currentAction?.title)
                }
                viewModel.onResult(Activity.RESULT_OK, data)
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {

            override fun onBackPressed() {
                // Hardware back inside the sheet is routed to the view model before the dialog's
                // own handling.
                if (!viewModel.onBackPressed()) {
                    super.onBackPressed()
                }
            }
        }.apply {
            // With both off, neither back nor a tap outside the sheet cancels it on its own.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
}
