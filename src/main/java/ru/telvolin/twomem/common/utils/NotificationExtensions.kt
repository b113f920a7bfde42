package ru.telvolin.twomem.common.utils

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Показывает уведомление, заранее создав его канал (Android 8+) с заданной важностью,
 * если канала ещё нет. Имя канала запрашивается только при создании.
 */
fun NotificationManagerCompat.notify(
    id: Int,
    notification: Notification,
    importance: Int,
    channelName: () -> String
) {
    val channelId = NotificationCompat.getChannelId(notification)
    // Android 8+ does not show a notification without its channel. A notification with no channel
    // id gets no channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null && getNotificationChannel(channelId) == null) {
        createNotificationChannel(NotificationChannel(channelId, channelName(), importance))
    }
    // Posted even when no channel was created.
    notify(id, notification)
}
