package app.entities.files

import android.net.Uri
import org.joda.time.DateTime

/**
 * Файл с содержимым, которое можно показать: ссылки на загрузку и превью, размер, длительность и формат.
 */
interface LengthDisplayable {
    /**
     * Every field may be null when the server gave no value. length is held as a DateTime.
     */
    val download: Uri?
    val preview: Uri?
    val size: Long?
    val length: DateTime?
    val format: String?
}
