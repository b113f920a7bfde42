/*
 * Keeps the media total count, the trash item count and the trash total size in SharedPreferences.
 * Each value reads as 0 when its key is unset. Writes use apply(), so they reach disk
 * asynchronously, but later reads see the new value at once.
 */
package app.data.store

import android.content.SharedPreferences

class MediaCountProvider(private val sharedPreferences: SharedPreferences) {

    var mediaTotalCount: Int
        get() = sharedPreferences.getInt("mediaTotalCount", 0)
        @Synchronized set(total) {
            sharedPreferences.edit().putInt("mediaTotalCount", total).apply()
        }

    @get:Synchronized
    @set:Synchronized
    var trashTotalCount: Int
        get() = sharedPreferences.getInt("trashTotalCount", 0)
        set(total) {
            sharedPreferences.edit().putInt("trashTotalCount", total).apply()
        }

    @get:Synchronized
    @set:Synchronized
    var trashTotalSize: Long
        get() = sharedPreferences.getLong("trashTotalSize", 0L)
        set(totalSize) {
            sharedPreferences.edit().putLong("trashTotalSize", totalSize).apply()
        }
}
