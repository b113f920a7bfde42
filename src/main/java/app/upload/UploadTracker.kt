/*
 * Declares an internal interface with no members.
 */
package app.upload

internal interface UploadTracker {
}
