/*
 * Abstract Strategy base that adds no members and is extended by the placeholder strategy.
 */
package app.glide

abstract class InputStreamImageLoadingStrategy : Strategy
