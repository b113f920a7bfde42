// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: the result of
// a call, already known when the task is made; listeners get it at once.
package com.google.android.play.core.tasks

class Task<T> internal constructor(
    private val result: T?,
    private val exception: Exception?
) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        if (exception == null) {
            @Suppress("UNCHECKED_CAST")
            listener.onSuccess(result as T)
        }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (exception != null) {
            listener.onFailure(exception)
        }
        return this
    }
}
