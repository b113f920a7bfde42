/*
 * A MediaItem is an IPreview that adds no members of its own.
 */
package app.gallery.model

interface MediaItem : IPreview
