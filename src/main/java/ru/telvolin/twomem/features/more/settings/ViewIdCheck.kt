/*
 * Predicate that is true when a view has an id other than View.NO_ID (-1).
 */
package ru.telvolin.twomem.features.more.settings

import android.view.View

object ViewIdCheck : (View) -> Boolean {
    override fun invoke(view: View) = view.id != -1
}
