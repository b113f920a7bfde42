/*
 * Data-free push type; SyncFilesAltHandler answers it with a files sync.
 */
package app.push.model

class SyncFilesAltPush : Push
