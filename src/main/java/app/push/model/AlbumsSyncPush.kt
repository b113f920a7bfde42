/*
 * Data-free push type that AlbumsSyncHandler answers with an albums sync.
 */
package app.push.model

class AlbumsSyncPush : Push
