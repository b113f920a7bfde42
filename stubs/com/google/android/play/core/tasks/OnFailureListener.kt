// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: gets the failure of a task.
package com.google.android.play.core.tasks

interface OnFailureListener {
    fun onFailure(exception: Exception)
}
