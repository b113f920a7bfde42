/*
 * Body carrying one token string; as a data class, it compares by value.
 */
package app.requests

data class FbTokenRequest(val tokenToSet: String)
