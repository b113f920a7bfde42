package ru.telvolin.twomem.common.extensions

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import androidx.annotation.ColorInt

private const val VIBRATION_MILLIS = 50L

/** Короткая вибрация-отклик. */
@Suppress("DEPRECATION")
fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // VibrationEffect exists from API 26. Older devices take the duration-only call, which is
    // deprecated, hence the suppression.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(VIBRATION_MILLIS)
    }
}

/** Цвет фона текущей темы. */
@ColorInt
fun Context.backgroundColor(): Int {
    val value = TypedValue()
    theme.resolveAttribute(android.R.attr.colorBackground, value, true)
    // A theme reference to a color resource gives a resourceId. A literal color gives 0, and the
    // value is then in data.
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
