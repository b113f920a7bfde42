package app.migration.domain

import android.content.SharedPreferences
import androidx.work.WorkManager

/**
 * Зависимости для обновления состояния миграции: фоновые задачи и флаги в настройках.
 */
class UpdateMigrationUseCase(
    val workManager: WorkManager,
    val preferences: SharedPreferences
)
