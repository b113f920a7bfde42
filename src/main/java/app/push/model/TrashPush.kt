/*
 * Data-free push type; TrashHandler answers it by invalidating trash metadata.
 */
package app.push.model

class TrashPush: Push
