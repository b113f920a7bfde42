/*
 * Push payload for one account: action and content types may be null, payloadIds defaults to
 * empty, and one extra param-value pair is always required.
 */
package app.requests

class PushMessageRequest(val accountId: String,
                         val messageText: String,
                         val messageTitle: String,
                         val actionType: String?,
                         val contentType: String?,
                         val payloadIds: List<String> = emptyList(),
                         val additionalPayloadParam: String,
                         val additionalPayloadValue: String
)
