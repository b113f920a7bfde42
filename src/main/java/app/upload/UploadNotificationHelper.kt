/*
 * Holds what an upload progress view needs: a weak link to the curtain view, a subscription, two
 * listeners and a localized label. It also scales upload progress onto a circular progress bar.
 */
package app.upload

import android.content.Context
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import java.lang.ref.WeakReference

class UploadNotificationHelper(
        val context: Context
) {
    /**
     * Held weakly, so the helper does not keep the view alive by itself.
     */
    var curtainView: WeakReference<CurtainView>? = null
    var subscription: Disposable = Disposables.empty()
    val openUploadsLabel: String = context.getString(R.string.open_uploads)

    var progressListener: CircleProgressBar.CancelProgressClickListener? = null
    var progressMode: CircleProgressBar.RestartProgressListener? = null

    fun updateProgress(info: UploadInfo, bar: CircleProgressBar) {
        // Scales uploaded bytes to the bar's range, so 250 of 1000 bytes on a max of 100 gives 25.
        // A size of zero makes the float division give infinity or NaN.
        bar.setProgress(info.uploadedSize.toFloat() * bar.getMax() / info.size)
    }
}
