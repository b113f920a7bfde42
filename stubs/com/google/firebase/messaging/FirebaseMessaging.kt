// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not served by any registry:
// keeps the auto-init flag in memory; no push server here.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {

    var isAutoInitEnabled: Boolean = true

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
