/*
 * Contract for anything that can report an integer anchor offset.
 */
package app.curtain

interface AnchorOffsetSource {

    fun getAnchorOffset(): Int
}
