/*
 * Singleton toggle state whose enabled flag is always false.
 */
package app.paging

object DisabledState : ToggleState(false)
