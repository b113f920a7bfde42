/*
 * Click listener that dismisses the given AlertDialog, whichever view was clicked.
 */
package ru.telvolin.twomem.features.media.item.gallery

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissClickListener(
    val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
