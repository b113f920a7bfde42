/*
 * Sealed base for states that carry a single enabled flag.
 */
package app.paging

sealed class ToggleState(val enabled: Boolean)
