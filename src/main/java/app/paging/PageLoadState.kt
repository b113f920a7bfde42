/*
 * Sealed root of every state PagedLoader publishes while loading pages.
 */
package app.paging

sealed class PageLoadState
