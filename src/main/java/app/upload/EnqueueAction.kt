/*
 * When invoked, passes its one operation to the repository's enqueue as a single-element list.
 */
package app.upload

internal class EnqueueAction(
    private val queue: Uploader,
    private val operation: UploadOperation
) : () -> Unit {
    override fun invoke() = queue.uploadRepository.enqueue(listOf(operation))
}
