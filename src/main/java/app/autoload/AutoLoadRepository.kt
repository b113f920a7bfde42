package app.autoload

import app.cache.di.PrefsStore
import app.permission.PermissionObserver
import app.service.wrapper.UploadDao
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Stores the [AutoLoadSettings] and the times since which images and videos are loaded.
 *
 * @property preferences Storage of the settings and the timestamps.
 * @param permissionRequester Requests permissions and reports their state.
 * @param uploadDao DAO of the uploads.
 */
class AutoLoadRepository(
    private val preferences: PrefsStore,
    val permissionRequester: PermissionObserver,
    val uploadDao: UploadDao
) {
    /** Время (секунды), с которого выгружаются новые видео */
    val videosLoadSince: Long
        get() = preferences.getOrDefault("videosLoadSince", 0L)

    /** Время (секунды), с которого выгружаются новые фото */
    val imagesLoadSince: Long
        get() = preferences.getOrDefault("imagesLoadSince", 0L)

    /**
     * Stored in seconds, not milliseconds; the getter returns 0 when nothing is stored.
     */
    fun saveVideosLoadSince(value: Long) {
        preferences.putValue("videosLoadSince", value)
    }

    fun saveImagesLoadSince(value: Long) {
        preferences.putValue("imagesLoadSince", value)
    }

    /**
     * Obtain stored [AutoLoadSettings], or the default ones when nothing is stored.
     */
    fun getSettings(): AutoLoadSettings =
        preferences.getObject("autoLoadSettings", AutoLoadSettings::class.java) ?: AutoLoadSettings()

    /**
     * Save changed [AutoLoadSettings] object on user's input.
     */
    fun saveSettings(value: AutoLoadSettings) {
        preferences.putObject("autoLoadSettings", value, AutoLoadSettings::class.java)
    }

    fun updateSettings(writer: AutoLoadSettings.() -> Unit) {
        // Snapshot taken before the writer runs, so the image and video flags can be compared with
        // the saved result.
        val exchange = getSettings().copy()
        // The settings are read again after saving, so the comparison below uses what was just
        // saved.
        getSettings().apply { writer(this) }.also(::saveSettings).also {
            // A start time is reset only when its flag flipped, in seconds: 5_000_999 ms becomes
            // 5000.
            if (exchange.withImages != getSettings().withImages) saveImagesLoadSince(System.currentTimeMillis() / 1000)
            if (exchange.withVideos != getSettings().withVideos) saveVideosLoadSince(System.currentTimeMillis() / 1000)
        }
    }
}
