/*
 * Push giving AlbumDownloadHandler the album to fetch; the id may be null.
 */
package app.push.model

class AlbumDownloadPush(val albumId: String?) : Push
