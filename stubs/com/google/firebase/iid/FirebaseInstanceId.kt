// Stand-in for Firebase Instance ID (com.google.firebase.iid), not served by any registry: this
// installation's id, kept in memory; deleteInstanceId() makes a new one.
package com.google.firebase.iid

import java.util.UUID

class FirebaseInstanceId private constructor() {

    var id: String = UUID.randomUUID().toString()
        private set

    fun deleteInstanceId() {
        id = UUID.randomUUID().toString()
    }

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
