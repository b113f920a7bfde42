/*
 * Message body with text and a replyTo value, both required non-null.
 */
package app.requests

class SendMessageRequest(val messageText: String,
                         val replyTo: String)
