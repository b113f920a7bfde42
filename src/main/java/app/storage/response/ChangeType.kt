/*
 * Two-valued enum saying whether a change is a creation or a deletion.
 */
package app.storage.response

enum class ChangeType {
    CREATE, DELETE
}
