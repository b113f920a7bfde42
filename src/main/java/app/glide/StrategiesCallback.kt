/*
 * Adapts a lambda to the strategy-failed listener, forwarding the failed index and the strategy
 * list unchanged.
 */
package app.glide

class StrategiesCallback(private val callback: (Int, List<Strategy>) -> Unit) :
        GlideStrategyLoaderBuilder.StrategyFailedListener {

    override fun onStrategyFailed(
            index: Int,
            strategies: List<Strategy>
    ) {
        callback(index, strategies)
    }
}
