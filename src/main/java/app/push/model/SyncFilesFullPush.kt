/*
 * Data-free push type; SyncFilesFullHandler answers it with a files sync.
 */
package app.push.model

class SyncFilesFullPush : Push
