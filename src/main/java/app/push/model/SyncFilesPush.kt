/*
 * Data-free push type; SyncFilesHandler answers it with a files sync.
 */
package app.push.model

class SyncFilesPush : Push
