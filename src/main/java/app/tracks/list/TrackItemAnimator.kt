package app.tracks.list

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Анимация списка: строки появляются, исчезают и сдвигаются, а изменённая строка обновляется на месте, без мигания.
 */
class TrackItemAnimator : DefaultItemAnimator() {

    init {
        // Without this, a changed row crossfades between its old and new views.
        supportsChangeAnimations = false
    }
}
