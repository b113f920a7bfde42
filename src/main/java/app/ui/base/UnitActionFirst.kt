/*
 * Callable that does nothing for variant 0 (FIRST) or 1 (SECOND) and throws NullPointerException
 * for any other variant.
 */
package app.ui.base

class UnitActionFirst(val variant: Int) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> Unit
            1 -> Unit
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = UnitActionFirst(0)

        @JvmField
        val SECOND = UnitActionFirst(1)
    }
}
