/*
 * Logs each failure from a Play Core task through the app Logger.
 */
package app.core2

import app.core.Logger
import com.google.android.play.core.tasks.OnFailureListener

object UpdateFailureLogger : OnFailureListener {
  override fun onFailure(failure: Exception) {
    Logger.logError(failure)
  }
}
