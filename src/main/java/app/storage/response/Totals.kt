/*
 * Plain holder pairing a total count with a total size; instances compare by identity.
 */
package app.storage.response

class Totals(val totalCount: Int, val totalSize: Long)
