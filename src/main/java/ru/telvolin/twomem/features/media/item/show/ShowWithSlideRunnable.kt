/*
 * Runnable wrapping BaseShowMediaDialog.showWithSlide, so onCreateView can post it and it runs
 * once the view is measured.
 */
package ru.telvolin.twomem.features.media.item.show

import android.os.Bundle
import android.view.View

class ShowWithSlideRunnable(
    private val view: View,
    private val dialog: BaseShowMediaDialog<*>,
    private val bundle: Bundle?
) : Runnable {
    override fun run() {
        BaseShowMediaDialog.showWithSlide(dialog, view)
    }
}
