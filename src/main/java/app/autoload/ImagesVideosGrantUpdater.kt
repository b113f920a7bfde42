package app.autoload

import app.permission.PermissionResult
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Records in the given settings whether the permission for images and videos was granted.
 */
fun ImagesVideosGrantUpdater(settings: AutoLoadSettings): (PermissionResult) -> Unit = {
    settings.apply {
        // Images and videos follow a single result, so a denial turns both off together.
        withImages = it == PermissionResult.GRANTED
        withVideos = it == PermissionResult.GRANTED
    }
}
