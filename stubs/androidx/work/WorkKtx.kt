// Stand-in for the Kotlin extensions of WorkManager (artifact work-runtime-ktx, not served by any registry; the
// work-runtime 2.3.4 it extends is): the request builder by worker type and Data from key-value pairs.
package androidx.work

/** Builder of a one-time request of worker [W] */
inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)

/** Data of the pairs (values: String, Int, Long, Boolean, Float, Double or null) */
fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    val builder = Data.Builder()
    pairs.forEach { (key, value) -> builder.put(key, value) }
    return builder.build()
}
