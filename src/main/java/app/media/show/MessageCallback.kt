/*
 * Defines a callback that receives a single text message.
 */
package app.media.show

interface MessageCallback {
    fun onMessage(message: String)
}
