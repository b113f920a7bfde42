/*
 * A supplier that always returns false wherever a () -> Boolean is expected.
 */
package app.gallery.model

object FalseBooleanSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
