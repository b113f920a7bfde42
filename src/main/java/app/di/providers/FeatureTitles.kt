/*
 * Maps a feature key to a Russian title: with count 3, photo becomes "3 фото", and unknown keys
 * give an empty string.
 */
package app.di.providers

object FeatureTitles {
    internal fun featureTitle(feature: String, count: Long?): String
    {
        return when (feature)
        {
            "photo" -> if(count != null) "$count фото" else "Фото"
            "video" -> "Видео"
            "files" -> "Файлы"
            "contacts" -> "Контакты"
            "audio" -> "Аудио"
            else -> ""
        }
    }
}
