/*
 * A singleton state that shows the process layout while deletion runs.
 */
package app.duplicate.state

import ru.telvolin.twomem.R

internal object DeleteInProgressState : DuplicateState(R.layout.inc_duplicate_process_state, R.string.duplicate_delete_in_progress)
