/*
 * Screen states emitted by AuthViewModel and rendered by WebSsoStateObserver.
 */
package app.feature.user

enum class AuthViewState {
    START, ERROR, LOADING, SHOWED, START_SCREEN
}
