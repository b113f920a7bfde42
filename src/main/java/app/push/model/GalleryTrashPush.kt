/*
 * Push with ids to remove; GalleryTrashHandler syncs media when empty.
 */
package app.push.model

class GalleryTrashPush(val ids: List<String>) : Push
