/*
 * True only for ContentState progress states; every other state maps to false.
 */
package app.di.services

import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import io.reactivex.functions.Function

object IsMediaItemMapper : Function<ContentProgressState, Boolean> {
    override fun apply(t: ContentProgressState): Boolean = t is ContentState
}
