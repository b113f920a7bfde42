// Stand-in for Firebase Performance (com.google.firebase.perf), not served by any registry: runs the
// OkHttp call as it is, with no measuring.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {

    @JvmStatic
    fun enqueue(call: Call, callback: Callback) {
        call.enqueue(callback)
    }
}
