/*
 * List state carrying the throwable that made a load fail.
 */
package app.paging

class ErrorState(
    val throwable: Throwable,
    haveContent: Boolean = false
) : PageListBase()
