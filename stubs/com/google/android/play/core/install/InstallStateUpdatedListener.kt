// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: hears the
// install state of an update.
package com.google.android.play.core.install

interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
