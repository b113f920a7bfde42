/*
 * Single shared callback that accepts a list of items and ignores it.
 */
package ru.telvolin.twomem.features.media.album.list

import app.ui.decoration.BaseListItem

object EmptyListConsumer : (List<BaseListItem>) -> Unit {
    override fun invoke(items: List<BaseListItem>) {
    }
}
