/*
 * Disables messaging auto-init, deletes the instance id, then re-enables auto-init; an IOException
 * from the delete is only logged, leaving auto-init off.
 */
package app.feature.user

import app.core.Logger
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException

object FirebaseTokenRefresher : Runnable {
    override fun run() {
        FirebaseMessaging.getInstance().isAutoInitEnabled = false
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
        } catch (e: IOException) {
            Logger.logError(e)
        }
    }
}
