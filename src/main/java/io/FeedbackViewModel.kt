package io

import android.content.Context
import androidx.core.util.PatternsCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.features.migration.domain.SendMigrationFeedbackWorker

/**
 * Отзыв о переносе данных: отмеченные разделы, где чего-то не хватает, комментарий и e-mail для ответа.
 * Отправка — в фоне при наличии сети (SendMigrationFeedbackWorker).
 */
class FeedbackViewModel(val context: Context, private val workManager: WorkManager) : BaseFragmentViewModel() {

    /**
     * Both start as empty strings, so their values are non-null before the first input.
     */
    val emailSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val messageSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** Отмеченные разделы (id флажков) */
    private val sections = BehaviorSubject.createDefault(emptySet<Int>())

    /** Отмечен хотя бы один раздел */
    val validation: Observable<Boolean> = sections.map { it.isNotEmpty() }

    /**
     * A null text is stored as an empty string, never as null.
     */
    fun setMessage(text: CharSequence?) = messageSubject.onNext(text?.toString() ?: "")

    /**
     * A new immutable set is pushed on every change so that validation re-emits. Checking an id
     * that is already in the set changes nothing.
     */
    fun setSection(id: Int, checked: Boolean) {
        val current = sections.value ?: emptySet()
        sections.onNext(if (checked) current + id else current - id)
    }

    /**
     * Surrounding spaces are ignored, which matches the trimmed address that send() puts into the
     * work data.
     */
    fun isValidEmail(email: String) = PatternsCompat.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun send() {
        // Only these three ids have names, so any other checked id is left out of the text. Names
        // follow this list's order, not the order in which boxes were checked.
        val names = listOf(R.id.sectionMedia to R.string.title_media, R.id.sectionContacts to R.string.title_contacts,
            R.id.sectionFiles to R.string.title_files)
            .filter { (id, _) -> id in (sections.value ?: emptySet()) }
            .joinToString(", ") { (_, name) -> context.getString(name) }
        // Blank parts are dropped. With no sections and no comment the text is empty; with both,
        // the section names come first and the comment follows on the next line.
        val text = listOf(names, messageSubject.value.orEmpty()).filter { it.isNotBlank() }.joinToString("\n")
        val request = OneTimeWorkRequest.Builder(SendMigrationFeedbackWorker::class.java)
            .setInputData(Data.Builder().putString("Extras key - data", text)
                .putString(SendMigrationFeedbackWorker.EMAIL, emailSubject.value.orEmpty().trim()).build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // The request waits for a connected network. The dialog closes right away and does not
        // wait for delivery.
        workManager.enqueue(request)
        sendEvent(ScreenDialogFragment.DISMISS)
    }

    fun goBack() = sendEvent(ScreenDialogFragment.DISMISS)
}
