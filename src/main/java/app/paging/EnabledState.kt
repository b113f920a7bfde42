/*
 * Toggle state carrying whatever enabled flag the caller passes in.
 */
package app.paging

class EnabledState(enabled: Boolean) : ToggleState(enabled)
