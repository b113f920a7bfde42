/*
 * Adapts a two-argument Kotlin function to OnResultListener, passing the request code and result
 * bundle through unchanged.
 */
package app.ui.base

import android.os.Bundle
import app.ui.listener.OnResultListener

class ResultCallbackAdapter(
    private val callback: (requestCode: Int, result: Bundle?) -> Unit
) : OnResultListener {
    override fun onResult(requestCode: Int, result: Bundle?) {
        callback.invoke(requestCode, result)
    }
}
