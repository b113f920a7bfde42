// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not served by any registry:
// the service that receives push messages and new tokens (subclasses override the callbacks).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }
}
