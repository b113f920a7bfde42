/*
 * Like UnitActionFirst: invoke does nothing for variants 0 and 1 (FIRST, SECOND) and throws
 * NullPointerException otherwise.
 */
package app.ui.base

class UnitActionSecond(val variant: Int) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> Unit
            1 -> Unit
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = UnitActionSecond(0)

        @JvmField
        val SECOND = UnitActionSecond(1)
    }
}
