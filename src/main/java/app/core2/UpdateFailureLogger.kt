package app.core2

import app.logging.Logger
import com.google.android.play.core.tasks.OnFailureListener

object UpdateFailureLogger : OnFailureListener {
  override fun onFailure(failure: Exception) {
    Logger.logError(failure)
  }
}
