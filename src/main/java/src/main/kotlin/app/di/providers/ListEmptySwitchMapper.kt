package app.di.providers

class ListEmptySwitchMapper<T, R>(private val nonEmptyResult:t0.a.z<out R>, private val emptyResult:t0.a.z<out R>):t0.a.f0.n<List<T>, t0.a.z<out R>>
{
    override fun apply(t:List<T>):t0.a.z<out R>
    {
        return if(t.isEmpty()) emptyResult else nonEmptyResult
    }
}
