package writetous

import android.content.ContentResolver
import android.content.SharedPreferences
import android.net.Uri
import android.provider.OpenableColumns
import app.feature.user.dao.UserRepository
import app.network.api.UserApi
import app.support.WriteToUsPresenter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Модель экрана «Написать нам»: текст и e-mail отправляет в поддержку, как [WriteToUsPresenter] диалога
 * (тот же запрос и те же события show_progress, hide_progress, close_self); файлы, выбранные на устройстве,
 * показывает списком вложений.
 */
class WriteToUsViewModel(
    preferences: SharedPreferences,
    userApi: UserApi,
    userRepository: UserRepository,
    private val contentResolver: ContentResolver
) : WriteToUsPresenter(preferences, userApi, userRepository) {

    val reviewSubject: BehaviorSubject<String>
        get() = textSubject

    /**
     * Empty string while no text has been emitted yet.
     */
    val reviewText: String
        get() = textSubject.value ?: ""

    val emailText: String
        get() = email

    val attachmentsSubject: BehaviorSubject<List<Uri>> = BehaviorSubject.createDefault(emptyList())

    /**
     * Names are looked up on each emission, one content query per file.
     */
    fun toAttachments(attachments: Observable<List<Uri>>): Observable<List<Any>> =
        attachments.map { uris -> uris.map { AttachmentItem(it, displayName(it)) } }

    fun addAttachment(uri: Uri) {
        val attachments = attachmentsSubject.value.orEmpty()
        // A file already in the list is not added twice, and no new list is emitted for it.
        if (uri !in attachments) attachmentsSubject.onNext(attachments + uri)
    }

    fun removeAttachment(uri: Uri) {
        // Removing a file that is not in the list still emits the unchanged list.
        attachmentsSubject.onNext(attachmentsSubject.value.orEmpty() - uri)
    }

    /**
     * Falls back to the last path segment, then the whole address, when the query gives no cursor,
     * no row or a null name.
     */
    private fun displayName(uri: Uri): String =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: uri.toString()
}

/** Вложение в списке: файл устройства и его имя. */
data class AttachmentItem(val uri: Uri, val name: String)
