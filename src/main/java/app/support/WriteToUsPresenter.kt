/*
 * Keeps the support form's message and email in behavior subjects, restores them from shared
 * preferences on creation and saves them back when cleared, so an unsent draft survives. send
 * shows progress and then posts both values through the user API on the main thread. Success runs
 * the sent action, which wipes the draft, while failure only hides progress. The email rule lives
 * in the companion so that the hint and validation mappers share one check.
 */
package app.support

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import androidx.core.util.PatternsCompat
import app.feature.user.dao.UserRepository
import app.network.api.UserApi
import app.ui.base.BaseFragment2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

open class WriteToUsPresenter(
    val preferences: SharedPreferences,
    val userApi: UserApi,
    val userRepository: UserRepository
) : BaseFragment2() {

    val textSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
    val emailSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()

    /**
     * Gives an empty string when no email has been emitted yet.
     */
    val email: String get() = emailSubject.value ?: ""

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)

        preferences.getString("text_info", null)
            ?.also { textSubject.onNext(it) }

        preferences.getString("text_email", null)
            ?.also { emailSubject.onNext(it) }
    }

    fun send() {
        sendEvent("show_progress")
        userApi.sendFeedback(email, textSubject.value ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FeedbackSentAction(this)::invoke, HideProgressConsumer(this))
            .add()
    }

    override fun onCleared() {
        super.onCleared()

        // Blank values remove their keys instead of being stored, so a text of "  " deletes
        // text_info.
        preferences.edit {
            (textSubject.value ?: "").takeIf { it.isNotBlank() }?.let { putString("text_info", it) }
                ?: remove("text_info")
            email.takeIf { it.isNotBlank() }?.let { putString("text_email", it) }
                ?: remove("text_email")
        }
    }

    override fun obtainParentArguments(
        state: Bundle?,
        parent: Bundle?
    ) = appViewModel.trackScreen("/more/podderzhka")

    companion object {

        fun isValidEmail(presenter: WriteToUsPresenter, email: String?): Boolean {
            return email != null && PatternsCompat.EMAIL_ADDRESS.matcher(email.trim()).matches()
        }
    }
}
