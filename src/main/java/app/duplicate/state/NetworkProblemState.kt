/*
 * A singleton state that shows the warning layout with the network problem text.
 */
package app.duplicate.state

import ru.telvolin.twomem.R

internal object NetworkProblemState: DuplicateState(R.layout.inc_duplicate_warning_state, R.string.network_problem)
