/*
 * Singleton load state PagedLoader holds initially, after invalidate and between pages.
 */
package app.paging

object IdleState2 : PageLoadState()
