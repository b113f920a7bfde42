/*
 * An empty marker interface with no members, used only for its type.
 */
package app.tracks.list

interface TrackMarker
