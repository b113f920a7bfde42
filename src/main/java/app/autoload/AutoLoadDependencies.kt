package app.autoload

import android.Manifest
import app.permission.PermissionObserver
import io.reactivex.Completable

/**
 * Хранит репозиторий автозагрузки и запросчик разрешений
 */
class AutoLoadDependencies(val autoLoadRepository: AutoLoadRepository,
                           val permissionRequester: PermissionObserver) {

    /**
     * Запрашивает доступ к хранилищу и, если он дан, включает автозагрузку фото и видео
     * с текущего времени (в секундах)
     */
    fun enable(): Completable = permissionRequester
            .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .filter { it }
            .flatMapCompletable {
                // Runs only when the permission was granted. A denial is dropped by filter, so the
                // Completable completes without changing any settings.
                Completable.fromAction {
                    // Both values are in seconds. For example, 1700000000123 ms / 1000 =
                    // 1700000000.
                    autoLoadRepository.saveVideosLoadSince(System.currentTimeMillis() / 1000)
                    autoLoadRepository.saveImagesLoadSince(System.currentTimeMillis() / 1000)
                    autoLoadRepository.updateSettings {
                        enabled = true
                        withImages = true
                        withVideos = true
                    }
                }
            }
}
