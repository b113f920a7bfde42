/*
 * Handles the two move-screen buttons by integer tag: 0 reports result 0, 1 moves content into the
 * current folder when its name is known, and any other tag throws.
 */
package ru.telvolin.twomem.features.files.folder.choose

import android.view.View

class MoveButtonClickListener(private val tag: Int, private val parent: ChooseFolderFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (tag) {
            0 -> parent.viewModel.onResult(0)
            1 -> parent.viewModel.run { contentTracker.currentName?.let { moveInto(it, false) } }
            else -> throw IllegalStateException()
        }
    }
}
