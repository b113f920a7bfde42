/*
 * Renders one UploadInfo snapshot into the upload panel of the curtain view held by the activity's
 * upload progress holder. It writes the count line with the uploaded number styled and wires the
 * progress bar's listeners. It then sets the size line and clickability and picks a progress state
 * and title by priority. Nothing happens when the holder yields no curtain view.
 */
package app.core2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.di.providers.SizeFormatter
import app.upload.ProgressStateListener
import app.upload.UploadInfo
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

class UploadStatusBinder(
  val activity: AppActivity
) : (UploadInfo) -> Unit {
  override fun invoke(uploadStatus: UploadInfo) {

    val holder = activity.uploadProgressHolder
    val curtainView: CurtainView? = holder.curtainView?.get()
    if (curtainView != null) {
      val countInfo = holder.context.getString(R.string.item_upload_count,
          uploadStatus.uploadedCount, uploadStatus.totalCount)
      val text = curtainView.findViewById<TextView>(R.id.itemsLoadCount)
      val spannable = SpannableString(countInfo)
      // The three spans cover the first N characters, where N is the digit count of uploadedCount.
      // For 12 of 40 they style characters 0 and 1, which is the uploaded number only if the
      // formatted string starts with it.
      spannable.setSpan(
          ForegroundColorSpan(AttrResolver.resolveColor(holder.context)), 0,
          uploadStatus.uploadedCount.toString().length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable.setSpan(StyleSpan(Typeface.BOLD), 0,
          uploadStatus.uploadedCount.toString().length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable.setSpan(AbsoluteSizeSpan(holder.context.resources.getDimensionPixelSize(R.dimen.text_17)), 0,
          uploadStatus.uploadedCount.toString().length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

      text.text = spannable

      if (holder.progressListener != null) {
        val bar = curtainView.findViewById<CircleProgressBar>(R.id.progress)
        // The contains check keeps the holder's listener from being added again on every status
        // update.
        if (bar != null && !bar.cancelListeners.contains(holder.progressListener)) {
          bar.cancelListeners.add(holder.progressListener!!)
        }
      }
      curtainView.findViewById<CircleProgressBar>(R.id.progress)
          .setRestartProgressClickListener(holder.progressMode)
      // A fresh listener on each call captures the current status snapshot.
      val listener = ProgressStateListener(holder, uploadStatus)
      curtainView.findViewById<CircleProgressBar>(R.id.progress).setCancelRestartUploadListener(listener)
      curtainView.findViewById<View>(R.id.uploadProgress)
          .setClickable(!uploadStatus.isCancelled)
      // On error, the size line shows the holder's open-uploads label instead of the source and
      // total sizes.
      val size = if (uploadStatus.hasError()) {
        holder.openUploadsLabel
      } else {
        holder.context.getString(R.string.item_upload_size,
            SizeFormatter.formatSize(holder.context, uploadStatus.sourceSize),
            SizeFormatter.formatSize(holder.context, uploadStatus.totalSize))
      }
      curtainView.findViewById<TextView>(R.id.sourceSize).text = size
      // The holder's curtain is read again here; if it yields nothing now, the state and title are
      // left unchanged.
      val curtainView2 = holder.curtainView?.get()
      if (curtainView2 != null) {
        // Checks run in the order paused, cancelled, error, finished, so a paused upload that also
        // has an error still shows as paused. Progress is redrawn only in the paused and running
        // branches.
        if (uploadStatus.isPaused) {
          holder.updateProgress(uploadStatus,
              curtainView2.findViewById(R.id.progress))
          curtainView2.findViewById<CircleProgressBar>(R.id.progress)
              .setProgressState(CircleProgressBar.ProgressState.PAUSE)
          curtainView2.findViewById<TextView>(R.id.title)
              .setText(R.string.item_upload_title_paused)

        } else if (uploadStatus.isCancelled) {
          curtainView2.findViewById<CircleProgressBar>(R.id.progress)
              .setProgressState(CircleProgressBar.ProgressState.CANCEL)
          curtainView2.findViewById<TextView>(R.id.title)
              .setText(R.string.item_upload_title_canceled)
        } else if (uploadStatus.hasError()) {
          curtainView2.findViewById<CircleProgressBar>(R.id.progress)
              .setProgressState(CircleProgressBar.ProgressState.ERROR)
          curtainView2.findViewById<TextView>(R.id.title)
              .setText(R.string.item_upload_title_error)

        } else if (uploadStatus.isFinished) {
          curtainView2.findViewById<CircleProgressBar>(R.id.progress)
              .setProgressState(CircleProgressBar.ProgressState.FINISH)
          curtainView2.findViewById<TextView>(R.id.title)
              .setText(R.string.item_upload_title_finished)
        } else {
          // Any upload not matched above counts as running, with AUTO_RUNNING chosen when
          // isAutoRunning is set.
          val state = if (uploadStatus.isAutoRunning) {
            CircleProgressBar.ProgressState.AUTO_RUNNING
          } else CircleProgressBar.ProgressState.RUNNING
          curtainView2.findViewById<TextView>(R.id.title)
              .setText(R.string.item_upload_title)
          curtainView2.findViewById<CircleProgressBar>(R.id.progress).setProgressState(
              state)
          holder.updateProgress(uploadStatus,
              curtainView2.findViewById(R.id.progress))
        }
      }
    }
  }
}
