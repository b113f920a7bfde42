/*
 * Data-free push type; SyncMediaHandler answers it with a media sync.
 */
package app.push.model

class SyncMediaPush : Push
