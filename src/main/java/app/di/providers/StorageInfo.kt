/*
 * Reports available bytes on internal storage, and on external storage only when that storage is
 * both mounted and removable.
 */
package app.di.providers

import android.os.Environment
import android.os.StatFs

class StorageInfo {
    fun isExternalRemovableMounted(): Boolean = (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) and
            Environment.isExternalStorageRemovable()
    
    /**
     * Null means no mounted, removable external storage.
     */
    fun getExternalAvailableBytes(): Long? = if (isExternalRemovableMounted()) {
        val stats = StatFs(Environment.getExternalStorageDirectory().path)
        @Suppress("DEPRECATION")
        stats.blockSizeLong * stats.availableBlocksLong
    } else null
    
    @Suppress("DEPRECATION")
    fun getInternalAvailableBytes(): Long = Environment.getDataDirectory().path.let { path ->
        val stats = StatFs(path)
        // Available bytes are the block size times the available blocks, e.g. 4096 × 1000 =
        // 4,096,000.
        stats.blockSizeLong * stats.availableBlocksLong
    }
}
