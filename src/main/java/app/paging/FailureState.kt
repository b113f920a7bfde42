/*
 * Load state carrying the throwable of a failed load.
 */
package app.paging

class FailureState(
    val throwable: Throwable
) : PageLoadState()
