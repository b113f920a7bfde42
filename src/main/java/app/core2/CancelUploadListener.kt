/*
 * Handles taps on the cancel control of the upload progress bar: it logs an analytics event, then
 * either cancels the upload at once or asks for confirmation.
 */
package app.core2

import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar
import analytics.AnalyticsEvent

class CancelUploadListener(private val activity: AppActivity)
    : CircleProgressBar.CancelProgressClickListener {

    override fun onCancelProgressClick(status: CircleProgressBar.ProgressState) {
        val viewModel = activity.viewModel
        viewModel.analytics.tracker.track(AnalyticsEvent(viewModel.screen, "kross_elementy", "element_tap",
                "otmenit_zagryzky", elementSecondary = "popup"))
        val uploadInfo = viewModel.uploader.currentInfo
        // A null current info is treated like isCanCancel false, so both cases show the dialog,
        // whose handler is an UploadStarter over the same view model; only a true value cancels
        // directly.
        if (uploadInfo?.isCanCancel != true)
            viewModel.showAlert(viewModel.mediaAlertFactory.createCancelUploadDialog(UploadStarter(viewModel)))
        else
            viewModel.uploader.cancelUpload()
    }
}
