/*
 * Stateless singleton function that takes Unit and does nothing.
 */
package ru.telvolin.twomem.features.media.item.gallery

object NullCheckAction : (Unit) -> Unit {

    override fun invoke(it: Unit) = Unit
}
