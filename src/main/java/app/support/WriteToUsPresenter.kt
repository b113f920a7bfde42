package app.support

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import app.feature.user.dao.UserRepository
import app.network.api.UserApi
import app.ui.base.BaseFragment2
import io.reactivex.subjects.BehaviorSubject

class WriteToUsPresenter(
    val preferences: SharedPreferences,
    val userApi: UserApi,
    val userRepository: UserRepository
) : BaseFragment2() {

    val textSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
    val emailSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()

    val email: String get() = emailSubject.value ?: ""

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)

        preferences.getString("text_info", null)
            ?.also { textSubject.onNext(it) }

        preferences.getString("text_email", null)
            ?.also { emailSubject.onNext(it) }
    }

    override fun onCleared() {
        super.onCleared()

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
    ) = appViewModel.trackScreen("/more/podderzhka", isStartForResult)

    companion object {

        fun isValidEmail(presenter: WriteToUsPresenter, email: String?): Boolean {
            return email != null && o0.i.m.c.g.matcher(email.trim()).matches()
        }
    }
}
