/*
 * Returns one of two prepared Singles, depending on whether the incoming list is empty.
 */
package app.di.providers

class ListEmptySwitchMapper<T, R>(private val nonEmptyResult:io.reactivex.Single<out R>, private val emptyResult:io.reactivex.Single<out R>):io.reactivex.functions.Function<List<T>, io.reactivex.Single<out R>>
{
    override fun apply(t:List<T>):io.reactivex.Single<out R>
    {
        return if(t.isEmpty()) emptyResult else nonEmptyResult
    }
}
