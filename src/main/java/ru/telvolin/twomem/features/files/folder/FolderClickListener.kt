/*
 * One listener class serves several buttons on the folder screen: mode 0 goes back, mode 1
 * triggers the action button and mode 2 opens the options.
 */
package ru.telvolin.twomem.features.files.folder

import android.view.View

// mode selects which of the fragment's click actions is performed
class FolderClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> (target as FolderFragment).activity.onBackPressed()
            1 -> (target as FolderFragment).viewModel.onActionButtonClick()
            // Passes the fixed tag "popup" to the options handler.
            2 -> (target as FolderFragment).viewModel.onOptionsClick("popup")
            else -> throw KotlinNullPointerException()
        }
    }
}
