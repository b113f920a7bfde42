/*
 * Answers a cancel or restart tap on a progress view by reporting the operation's current state to
 * the helper's listener.
 */
package app.upload

import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

internal class ProgressStateListener(private val presenter: UploadNotificationHelper,
                                     private val operation: UploadInfo) : CircleProgressBar.CancelRestartListener {

    override fun onCancelRestartClick() {
        // If no listener is set, the tap is ignored.
        if (presenter.progressListener != null) {
            // The checks run in order and the first match wins, so an operation that is both
            // paused and in error is reported as PAUSE. RUNNING is the fallback when nothing else
            // matches.
            val state: CircleProgressBar.ProgressState = when {
                operation.isPaused -> CircleProgressBar.ProgressState.PAUSE
                operation.isCancelled -> CircleProgressBar.ProgressState.CANCEL
                operation.hasError() -> CircleProgressBar.ProgressState.ERROR
                operation.isFinished -> CircleProgressBar.ProgressState.FINISH
                operation.isAutoRunning -> CircleProgressBar.ProgressState.AUTO_RUNNING
                else -> CircleProgressBar.ProgressState.RUNNING
            }
            presenter.progressListener!!.onCancelProgressClick(state)
        }
    }
}
