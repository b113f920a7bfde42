/*
 * Hands out request codes, stores each listener under its code, and sends a StartForResult command
 * so the navigator opens the screen tagged with that code. Both methods share the counter and map,
 * and addScreenForResult asks for the screen to be added over the current one.
 */
package app.flow.fragment

import app.ui.listener.OnResultListener as ScreenResultListener
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen

class FlowRouter : Router() {

    val resultListeners: MutableMap<Int, ScreenResultListener> = HashMap()

    // Next request code; reaching 65535 wraps back to 64535
    var requestCode = 64535

    fun addScreenForResult(screen: SupportAppScreen, listener: ScreenResultListener) {
        // The post-increment returns the value before it is bumped, so codes run from 64535 to
        // 65534 and 65535 is never returned.
        val code = if (requestCode == 65535) {
            requestCode = 64535
            64535
        } else {
            requestCode++
        }
        resultListeners[code] = listener
        executeCommands(StartForResult(screen, code, true))
    }

    fun navigateToForResult(screen: SupportAppScreen, listener: ScreenResultListener) {
        val code = if (requestCode == 65535) {
            requestCode = 64535
            64535
        } else {
            requestCode++
        }
        resultListeners[code] = listener
        executeCommands(StartForResult(screen, code))
    }
}
