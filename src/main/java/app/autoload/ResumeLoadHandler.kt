package app.autoload

/**
 * Refreshes the status on every tick while the current state is checked.
 */
fun ResumeLoadHandler(presenter: AutoLoadStatusPresenter): (Long) -> Unit =
    { if (presenter.getState()?.checked == true) presenter.refreshStatus() }
