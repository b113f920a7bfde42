/*
 * Orders elements by the first comparator added, and uses each later one only to break ties.
 */
package app.di.providers

class ComparatorChain<T>:Comparator<T>
{
    private var comparators:MutableList<Comparator<T>> = mutableListOf()
    fun addComparator(comparator:Comparator<T>)
    {
        comparators.add(comparator)
    }
    override fun compare(p0:T, p1:T):Int
    {
        for (comparator in comparators)
        {
            val diff = comparator.compare(p0, p1)
            if (diff != 0)
            {
                return diff
            }
        }
        // Reached when every comparator ties, or when none were added.
        return 0
    }
}
