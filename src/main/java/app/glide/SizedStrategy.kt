/*
 * Abstract Strategy base that adds an integer size for subclasses to supply.
 */
package app.glide

abstract class SizedStrategy : Strategy {

    abstract val size: Int
}
