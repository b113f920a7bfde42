/*
 * Duplicate-screen state that carries the found duplicate strings and passes the content layout
 * and its title up to DuplicateState.
 */
package app.duplicate.state

import ru.telvolin.twomem.R

class DuplicateContentState(val duplicates: List<String>) : DuplicateState(
    R.layout.inc_duplicate_content_state,
    R.string.discovered_problem
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DuplicateContentState) return false
        // Two states are equal only when DuplicateState's own equality and the lists both match,
        // and hashCode mixes the same two parts.
        if (!super.equals(other)) return false
        return duplicates == other.duplicates
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + duplicates.hashCode()
    }
}
