/*
 * Adapts a no-argument lambda to OnResultListener, running it for any result and ignoring the code
 * and bundle.
 */
package app.di.factories

import android.os.Bundle
import app.ui.listener.OnResultListener

class ActionCallback(private val callback: () -> Unit) : OnResultListener {
    override fun onResult(code: Int, bundle: Bundle?) = callback()
}
