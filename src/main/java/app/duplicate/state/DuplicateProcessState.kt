/*
 * Singleton duplicate state for a running search, with its layout and title.
 */
package app.duplicate.state

import ru.telvolin.twomem.R

object DuplicateProcessState : DuplicateState(
    R.layout.inc_duplicate_process_state,
    R.string.duplicate_search_in_progress
)
