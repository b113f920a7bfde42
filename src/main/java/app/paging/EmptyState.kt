/*
 * List state meaning a load finished with zero items.
 */
package app.paging

object EmptyState : PageListBase()
