/*
 * Sealed root of the states that ContentProgressContainer.obtainState switches between.
 */
package app.content.progress

sealed class ContentProgressState
