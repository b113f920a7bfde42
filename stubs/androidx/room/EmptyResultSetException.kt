// Stand-in for androidx.room.EmptyResultSetException (artifact room-rxjava2, not served by any
// registry): a query of a Single found no row.
package androidx.room

class EmptyResultSetException(message: String) : RuntimeException(message)
