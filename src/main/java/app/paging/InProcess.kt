/*
 * Singleton list state signalling that a load is under way.
 */
package app.paging

object InProcess : PageListBase()
