// Stand-in for Play Core in-app updates (com.google.android.play.core), not served by any registry: the state of an
// update install.
package com.google.android.play.core.install

class InstallState(private val installStatus: Int) {
    fun installStatus(): Int = installStatus
}
