package app.ui.share

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Приложение, выбранное для отправки: пакет и имя, которые приходят из выбора приложения. */
@Parcelize
data class AppForShareInfo(val packageName: String, val className: String) : Parcelable
