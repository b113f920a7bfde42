package onboarding

/**
 * Слушатель касаний пейджера историй онбоардинга
 */
interface OnboardingPagerListener {
    /**
     * pause() and resume() stop and continue the countdown of the current story.
     */
    fun pause()
    fun resume()
    fun previousStory()
    fun nextStory()
}
