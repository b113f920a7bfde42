/*
 * Singleton state that shows the content and hides the placeholder.
 */
package app.content.progress

object ContentState : ContentProgressState()
