// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not served by any registry:
// a push message, its data and its notification part.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null
) {
    class Notification(
        val title: String?,
        val body: String?
    )
}
