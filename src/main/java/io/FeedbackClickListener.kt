package io

import android.view.View
import ru.telvolin.twomem.features.migration.feedback.MigrationFeedbackFragment

/** Кнопки экрана отзыва о переносе: [action] 0 — отправить, 1 — назад. */
class FeedbackClickListener(private val fragment: MigrationFeedbackFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any action other than 0 goes back, so an unknown value acts as the back button.
        if (action == 0) fragment.viewModel.send() else fragment.viewModel.goBack()
    }
}
