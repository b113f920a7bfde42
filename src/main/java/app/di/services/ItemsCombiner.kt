/*
 * Merges two item lists into one, with the topItems list placed ahead of items.
 */
package app.di.services

import app.gallery.model.MediaItem
import io.reactivex.functions.BiFunction

object ItemsCombiner : BiFunction<List<MediaItem>, List<MediaItem>, List<MediaItem>> {

    override fun apply(items: List<MediaItem>, topItems: List<MediaItem>): List<MediaItem> = topItems + items
}
