// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), not served by any registry:
// reports nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun setCustomKey(key: String, value: Int) {
    }

    fun setCustomKey(key: String, value: String) {
    }

    fun setUserId(identifier: String) {
    }

    fun recordException(throwable: Throwable) {
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
