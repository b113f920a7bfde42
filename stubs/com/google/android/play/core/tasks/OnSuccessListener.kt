// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: gets the result of a task.
package com.google.android.play.core.tasks

interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
