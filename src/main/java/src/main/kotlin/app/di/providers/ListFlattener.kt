package app.di.providers

object ListFlattener : t0.a.f0.n<List<*>, Any?>
{
    override fun apply(list:List<*>):Any?
    {
        return Optional.of(x.r.g.b(list))
    }
}
