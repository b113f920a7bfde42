/*
 * Takes a visibility flag and applies it to the folder fragment's curtain, either toggling the
 * filter radio group inside its content or showing and hiding the curtain itself.
 */
package ru.telvolin.twomem.features.files.folder

import android.widget.RadioGroup
import ru.telvolin.twomem.R
import app.di.providers.ViewUtils

// mode 0 applies the flag to the filter group, mode 1 shows or hides the curtain
class FilterVisibilityListener(private val mode: Int, private val target: Any) : (Boolean) -> Unit {

    override fun invoke(visibility: Boolean) {
        when (mode) {
            0 -> {
                val view = (target as FolderFragment).curtainView
                // Nothing happens if the curtain or the filterContainer view is absent.
                if (view != null) {
                    val content = view.contentView
                    val v = content.findViewById<RadioGroup>(R.id.filterContainer)
                    if (v != null) {
                        ViewUtils.setVisible(v, visibility)
                    }
                }
            }
            1 -> {
                val view = (target as FolderFragment).curtainView
                // True shows the curtain and false hides it, and a null curtain makes both calls
                // do nothing.
                if (visibility) {
                    view?.showCurtain()
                } else {
                    view?.hideCurtain()
                }
            }
            else -> throw KotlinNullPointerException()
        }
    }
}
