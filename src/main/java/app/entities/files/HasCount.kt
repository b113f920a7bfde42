/*
 * Exposes a nullable count, so implementers may report no count.
 */
package app.entities.files

interface HasCount {
    val count: Int?
}
