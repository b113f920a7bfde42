package rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.Logger
import app.support.WriteToUsFragmentFactory
import com.willy.ratingbar.ScaleRatingBar
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.features.rating.AppRatingDialog

/**
 * Оценка приложения: высокая оценка ведёт на страницу приложения в магазине, низкая — в форму «Написать нам».
 */
class AppRatingViewModel(private val ratingInteractor: RatingInteractor) : BaseFragmentViewModel() {

    /** Выбранная оценка */
    val ratingChanges: BehaviorSubject<Float> = BehaviorSubject.createDefault(AppRatingDialog.DEFAULT_VALUE.toFloat())

    fun onRatingChanged(ratingBar: ScaleRatingBar, rating: Float) {
        // Only the value is kept, not the bar.
        ratingChanges.onNext(rating)
    }

    fun onRateAppClicked(view: View) {
        val rating = ratingChanges.value ?: return
        // Stored truncated to Int, but the branch below uses the float. So 3.9 is saved as 3 and
        // leads to "Write to us".
        ratingInteractor.rate(rating.toInt())
        // 4 and above go to the store page.
        if (rating >= HIGH_RATING) {
            val context = view.context
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                // With no app to open the store link, the error is only logged and the dialog
                // still closes.
                Logger.e(e)
            }
        } else {
            router.navigateTo(WriteToUsFragmentFactory())
        }
        // Dismissed in both branches, after navigation has started.
        sendEvent(ScreenDialogFragment.DISMISS)
    }

    fun onLaterClicked() {
        sendEvent(ScreenDialogFragment.DISMISS)
    }

    companion object {
        /** Оценка, с которой приложение просит оставить отзыв в магазине */
        const val HIGH_RATING = 4f
    }
}
