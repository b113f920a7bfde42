package app.injection.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Observable

/** Проверяет, разрешены ли приложению уведомления в системных настройках. */
class NotificationsChecker(private val context: Context) {

    /**
     * Reads the system setting on every call; nothing is cached.
     */
    fun isNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Текущее состояние на момент подписки. */
    fun trackNotificationsEnabled(): Observable<Boolean> = Observable.fromCallable { isNotificationsEnabled() }
}
