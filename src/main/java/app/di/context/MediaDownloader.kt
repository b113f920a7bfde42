package app.di.context

import app.bucket.trash.TrashListItem

/** Скачивание на устройство медиа, выбранных в корзине. */
interface MediaDownloader {
    /**
     * Receives the rows selected in the trash list, in list order.
     */
    fun download(items: List<TrashListItem>)
}
