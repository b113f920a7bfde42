/*
 * Holds the SharedPreferences for the update check; assign it before its first read.
 */
package app.core2

import android.content.SharedPreferences

class AppUpdater {
  lateinit var sharedPreferences: SharedPreferences

  companion object
}
