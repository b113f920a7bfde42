/*
 * Flattens a list of iterables into one list and wraps it in Optional.of.
 */
package app.di.providers

object ListFlattener : io.reactivex.functions.Function<List<*>, Any?>
{
    override fun apply(list:List<*>):Any?
    {
        return Optional.of((list as List<Iterable<*>>).flatten())
    }
}
