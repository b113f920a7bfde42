package app.autoload

import androidx.work.WorkManager

/**
 * Фоновая автозагрузка: периодическая задача AutoLoadWorker по настройкам автозагрузки
 * (см. [SchedulePeriodicLoadAction]).
 */
class BackgroundAutoLoader(val workManager: WorkManager) {

    /** Ставит периодическую задачу, если автозагрузка включена и разрешена в фоне, иначе снимает её */
    fun schedule(settings: ru.telvolin.twomem.features.more.autoload.AutoLoadSettings) =
        SchedulePeriodicLoadAction(this)(Pair(settings.isEnabled() && settings.withBackgroundLoad, settings.wifiOnly))
}
