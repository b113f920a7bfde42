/*
 * Callable action that hands both stored lists to the owner's list handler, first list before
 * second.
 */
package app.files.data

class FlushListsAction(private val owner: BatchOwner, private val firstList: MutableList<Any?>, private val secondList: MutableList<Any?>)
    : () -> Unit {

    override fun invoke() {
        // The handler is read from the owner on each invoke, not at construction.
        with(owner.listHandler) {
            handleFirstList(firstList)
            handleSecondList(secondList)
        }
    }
}
