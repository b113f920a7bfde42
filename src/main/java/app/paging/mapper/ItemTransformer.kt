/*
 * Converts a single value of one type into another type.
 */
package app.paging.mapper

interface ItemTransformer<From, To>
{
    fun transform(from:From):To
}
