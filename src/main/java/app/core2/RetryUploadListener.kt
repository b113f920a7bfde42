/*
 * Handles the restart tap on the upload progress bar: it restarts uploading when the view model
 * reports uploads, and otherwise publishes the event asking for the space overflow dialog.
 */
package app.core2

import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar
import ru.telvolin.twomem.common.utils.publishEvent

class RetryUploadListener(private val activity: AppActivity)
    : CircleProgressBar.RestartProgressListener {

    override fun onRestartProgressClick() {
        val viewModel = activity.viewModel
        if (viewModel.hasUploads)
            viewModel.uploader.restartUpload()
        else
            viewModel.publishEvent("show_space_overflow_dialog")
    }
}
