// Stand-in for Firebase Analytics (com.google.firebase.analytics), not served by any registry: sends
// nothing; the instance id it reports is this installation's FirebaseInstanceId.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.iid.FirebaseInstanceId

class FirebaseAnalytics private constructor() {

    val firebaseInstanceId: String
        get() = FirebaseInstanceId.getInstance().id

    fun setUserId(id: String?) {
    }

    fun logEvent(name: String, params: Bundle?) {
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
