/*
 * Single-method contract for an object that can close the onboarding.
 */
package app.auth.onboarding

interface OnboardingCloser {
    /**
     * Закрыть онбоардинг
     */
    fun close()
}
