/*
 * Named event carrying a non-null payload; two instances are equal only when their class, name and
 * payload all match, and the hash is 31 times the name hash plus the payload hash.
 */
package app.ui.base

class NamedEventWithPayload(name: String, val payload: Any) : NamedEvent(name) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NamedEventWithPayload

        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventWithPayload(name=$name,payload=$payload)"
    }
}
