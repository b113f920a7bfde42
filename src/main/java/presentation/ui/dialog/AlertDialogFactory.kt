/*
 * Builds an AlertDialog around a custom layout filled from AlertParams, instead of using the
 * builder's own title, message and buttons. Views are looked up by id, and most lookups tolerate a
 * missing view, so a layout may leave any of them out; the views that get filled in are made
 * visible. Button clicks dismiss the dialog before running their callback with true, while the
 * cancel paths report false. The dismiss listener runs cancelListener after every dismissal,
 * including button clicks.
 */
package presentation.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.ResourceIds
import app.di.providers.ViewUtils
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.R

class AlertDialogFactory {

    fun create(context: Context, alertParams: AlertParams, cancelListener: () -> Unit = DefaultCancelAction): AlertDialog {
        // An explicit string wins over its resource only when it is non-null. For example, a title
        // of "" with a titleRes set stays "", and the blank check below then leaves the title view
        // untouched.
        val title = alertParams.title
                ?: alertParams.titleRes?.let { context.getString(it) }
        val message = alertParams.message
                ?: alertParams.messageRes?.let { context.getString(it) }
        val layoutRes = alertParams.layoutRes ?: R.layout.view_alert_dialog
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        val alertDialogBuilder = AlertDialog.Builder(context, alertParams.theme)
        alertDialogBuilder.apply {
            setView(view)
            setCancelable(alertParams.cancelable)
            // Set on the builder, so it fires on every way the dialog closes, buttons and
            // cancellation alike.
            setOnDismissListener(DismissListener { cancelListener() })
        }
        val alertDialog = alertDialogBuilder.create()
        // The touchOutside lookup is not null-checked, so a cancelable dialog needs a layout that
        // contains that view.
        if (alertParams.cancelable) {
            alertDialog.apply {
                setOnCancelListener(CancelListener(alertParams))
                view.findViewById<View>(ResourceIds.touchOutside).setOnClickListener(TouchOutsideListener(alertParams, alertDialog))
            }
        }
        if (!title.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.title)?.apply {
                ViewUtils.setVisible(this, true)
                text = title
            }
        }
        if (alertParams.imageUrl != null) {
            view.findViewById<ImageView>(R.id.dialogImage)?.apply {
                ViewUtils.setVisible(this, true)
                Glide.with(this)
                        .load(alertParams.imageUrl)
                        .into(this)
            }
        }

        // Assigned even when it is null, which leaves the message view empty.
        view.findViewById<TextView>(R.id.message)?.apply {
            text = message
        }
        val reasonList = view.findViewById<LinearLayout>(R.id.reasonList)
        reasonList?.apply {
            // Each reason gets its own inflated row, appended to the list in list order.
            for (reason in alertParams.reasons) {
                val reasonView = LayoutInflater.from(context).inflate(R.layout.inc_item_reason_list, this, false)
                val reasonText = reasonView.findViewById<TextView>(ResourceIds.reasonText)
                reasonText.text = reason
                addView(reasonView)
            }
        }
        obtainButton(alertDialog, view.findViewById(R.id.positiveButton), alertParams.positiveTextRes, alertParams.positiveTextColorRes, alertParams.positiveText) { alertParams.onPositive?.invoke(true) }
        // The cancel and neutral buttons pass no literal text, so only their resources can show
        // them; the cancel button also keeps the layout's text color.
        obtainButton(alertDialog, view.findViewById(R.id.cancelButton), alertParams.cancelTextRes, null, onClick = { alertParams.onNegative?.invoke(true) })
        obtainButton(alertDialog, view.findViewById(R.id.neutralButton), alertParams.neutralTextRes, alertParams.neutralTextColorRes, onClick = { alertParams.onNeutral?.invoke(true) })

        return alertDialog
    }

    private fun obtainButton(alertDialog: AlertDialog,
                             view: TextView?,
                             textRes: Int?,
                             textColorRes: Int?,
                             text: CharSequence? = null,
                             onClick: () -> Unit) {
        // A missing view, or no text of either kind, leaves the button as the layout defines it,
        // with no listener attached.
        if (view != null && (text != null || textRes != null)) {
            if (textColorRes != null) {
                view.setTextColor(ContextCompat.getColor(view.context, textColorRes))
            }
            ViewUtils.setVisible(view, true)
            when {
                // Literal text wins when both text and textRes are given.
                text != null -> {
                    view.text = text
                }
                textRes != null -> {
                    view.setText(textRes)
                }
            }
            view.setOnClickListener(ButtonClickListener(alertDialog, onClick))
        }
    }

    /**
     * Dismisses before running the callback, so the callback runs while the dialog is already
     * closing.
     */
    private class ButtonClickListener(private val alertDialog: AlertDialog, private val onClick: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            alertDialog.dismiss()
            onClick()
        }
    }

    /**
     * Reports false when the dialog is cancelled, such as by the back button; a plain dismiss does
     * not reach this listener.
     */
    private class CancelListener(private val alertParams: AlertParams) : DialogInterface.OnCancelListener {
        override fun onCancel(di: DialogInterface) {
            alertParams.onCancel?.invoke(false)
        }
    }

    private class DismissListener(private val callback: () -> Unit) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            callback()
        }
    }

    /**
     * Reports the cancel before dismissing, so a tap on the touchOutside view gives the same
     * onCancel(false) result as a platform cancel.
     */
    private class TouchOutsideListener(private val alertParams: AlertParams, private val alertDialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            alertParams.onCancel?.invoke(false)
            alertDialog.dismiss()
        }
    }

}
