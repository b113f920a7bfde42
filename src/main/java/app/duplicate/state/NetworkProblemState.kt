package app.duplicate.state

import ru.telvolin.twomem.R

internal object NetworkProblemState: DuplicateViewState(R.layout.inc_duplicate_warning_state, R.string.network_problem)
