/*
 * Event identified only by its name; equality also requires the exact same runtime class, so a
 * subclass instance with the same name never equals it.
 */
package app.ui.base

open class NamedEvent(val name: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NamedEvent

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "Event(name='$name')"
    }
}
