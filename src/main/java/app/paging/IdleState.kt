/*
 * Singleton load state that carries no page and no error.
 */
package app.paging

object IdleState : PageLoadState()
