/*
 * Wraps a RotateAnimation in a Runnable whose run calls start on it.
 */
package app.contacts.factory.cache.entry

import android.view.animation.RotateAnimation

class RotateAnimationStarter(private val animation: RotateAnimation) : Runnable {

  override fun run() {
    animation.start()
  }
}
