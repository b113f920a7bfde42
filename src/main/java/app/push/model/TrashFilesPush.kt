/*
 * Push with nullable file ids that TrashFilesAction hands to toTrashFiles.
 */
package app.push.model

class TrashFilesPush(val ids: List<String>?) : Push
