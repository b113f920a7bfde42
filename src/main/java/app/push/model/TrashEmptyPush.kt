/*
 * Data-free push type; TrashEmptyHandler answers it by invalidating trash metadata.
 */
package app.push.model

class TrashEmptyPush : Push
