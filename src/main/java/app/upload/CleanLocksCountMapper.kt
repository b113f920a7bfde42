package app.upload

import io.reactivex.functions.Function

internal object CleanLocksCountMapper : Function<Int, Boolean> {
    @Throws(Exception::class)
    override fun apply(count: Int): Boolean {
        b1.a.a.d.a("clean locks - $count")
        return count > 0
    }
}
