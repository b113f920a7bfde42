package onboarding

import androidx.recyclerview.widget.RecyclerView

/**
 * Пока пейджер историй перетаскивают, отсчёт истории стоит
 */
class PagerScrollListener(private val listener: OnboardingPagerListener) : RecyclerView.OnScrollListener() {
    private var dragging = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // resume() only follows a drag. An idle state after a scroll that was not dragged never
        // resumes a countdown this listener did not pause.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragging = true
            listener.pause()
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && dragging) {
            dragging = false
            listener.resume()
        }
    }
}
