/*
 * Declares an empty sealed base class in the paging package.
 */
package app.paging

sealed class PageListBase
