/*
 * Distinguishes the view state from the edit state.
 */
package app.sso

enum class Mode { VIEW, EDIT }
