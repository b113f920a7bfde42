/*
 * Toggle state built with true that carries an unhandled throwable.
 */
package app.paging

class UnhandledErrorState(
    val throwable: Throwable
) : ToggleState(true)
