package web

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Страница для встроенного браузера: адрес и как её показать (кнопка выхода на первой странице, активация премиума
 * с заголовком и шагом процесса, хранилище DOM, заголовок авторизации с токеном пользователя).
 */
@Parcelize
class WebRequest(
    val url: String,
    val isExitButtonOnRoot: Boolean = false,
    val isPremiumActivation: Boolean = false,
    val header: String? = null,
    val getProcessFirstline: Long = 0L,
    val domStorageEnabled: Boolean = true,
    val withAuthorization: Boolean = false
) : Parcelable
