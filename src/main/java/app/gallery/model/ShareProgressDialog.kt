package app.gallery.model

import android.content.Context
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ru.telvolin.twomem.R

/**
 * Модальный диалог с индикатором, пока медиа или файлы готовятся к отправке; отмена вызывает [onCancel].
 */
class ShareProgressDialog(context: Context, private val onCancel: () -> Unit = {}) {

    // Back press and outside taps cannot close it, so the cancel button is the only path to
    // onCancel.
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setView(ProgressBar(context))
        .setCancelable(false)
        .setNegativeButton(R.string.common_cancel) { _, _ -> onCancel() }
        .create()

    // Setters return this so calls can be chained before show().
    fun setTitleRes(@StringRes titleRes: Int): ShareProgressDialog {
        dialog.setTitle(titleRes)
        return this
    }

    fun setMessage(@StringRes messageRes: Int): ShareProgressDialog {
        dialog.setMessage(dialog.context.getString(messageRes))
        return this
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
