package app.duplicate.state

import ru.telvolin.twomem.R

/**
 * Warning layout with the message that the required permission was not granted.
 */
object PermissionNotGranted : DuplicateState(R.layout.inc_duplicate_warning_state, R.string.duplicate_permission_not_granted)
