package ru.telvolin.twomem.app.domain

import android.view.View
import android.view.ViewTreeObserver

/**
 * Пока запущен, ждёт, когда вид станет видимым, и тогда выполняет действие.
 */
class ViewShowedEventListener(
    private val view: View,
    private val action: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var started = false

    /**
     * Repeated calls are ignored, so the listener is registered with the tree observer only once.
     */
    fun start() {
        if (started) return
        started = true
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun stop() {
        if (!started) return
        started = false
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Runs on every layout pass. It unregisters before running the action, so the action runs at
     * most once per start().
     */
    override fun onGlobalLayout() {
        if (view.isShown) {
            stop()
            action()
        }
    }
}
