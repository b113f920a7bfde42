/*
 * Holds a mutable Int-to-Int map, which resetCache empties.
 */
package app.di.providers

class IndexCache
{
    val indexes:MutableMap<Int, Int> = mutableMapOf()

    fun resetCache() = indexes.clear()
}
