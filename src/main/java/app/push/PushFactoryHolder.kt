/*
 * Wraps a PushFactory so it can be passed around as a single object.
 */
package app.push

class PushFactoryHolder(val pushFactory: PushFactory)
