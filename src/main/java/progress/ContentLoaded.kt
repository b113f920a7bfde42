package progress

import app.content.progress.ContentProgressState

/** Содержимое загружено: показан вид содержимого. */
typealias ContentLoaded = app.content.progress.ContentState

/**
 * Same as render: both only forward to obtainState.
 */
fun ContentProgressContainer.applyState(state: ContentProgressState) = obtainState(state)
