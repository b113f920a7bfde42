/*
 * Singleton duplicate state with the warning layout and the R.string.your_can_improve title.
 */
package app.duplicate.state

import ru.telvolin.twomem.R

object DuplicateWarningState : DuplicateState(
    R.layout.inc_duplicate_warning_state,
    R.string.your_can_improve
)
