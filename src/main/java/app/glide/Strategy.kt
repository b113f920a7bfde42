/*
 * Common interface for loading strategies that exposes only whether each one is available.
 */
package app.glide

interface Strategy {

    val isAvailable: Boolean
}
