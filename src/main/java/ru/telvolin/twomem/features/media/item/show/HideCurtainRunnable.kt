/*
 * Runnable that hides the given curtain view; onViewCreated posts it to run after layout.
 */
package ru.telvolin.twomem.features.media.item.show

import ru.telvolin.twomem.features.curtain.widgets.ShowMediaCurtainView

class HideCurtainRunnable(private val curtainView: ShowMediaCurtainView) : Runnable {
    override fun run() {
        curtainView.hideCurtain()
    }
}
