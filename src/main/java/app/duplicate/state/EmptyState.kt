/*
 * Singleton state for an empty duplicate list after finished work.
 */
package app.duplicate.state

import ru.telvolin.twomem.R

object EmptyState : DuplicateState(R.layout.inc_duplicate_empty_state, R.string.duplicate_optimized)
