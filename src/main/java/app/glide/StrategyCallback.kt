/*
 * Adapts a lambda to the loading-finished listener and passes on the strategy that finished.
 */
package app.glide

class StrategyCallback(private val callback: (Strategy) -> Unit) :
        GlideStrategyLoaderBuilder.LoadingFinishedListener {

    override fun onLoadingFinished(strategy: Strategy) {
        callback(strategy)
    }
}
