/*
 * A Throwable carrying only a message, which may be null, for push failures.
 */
package app.push

class PushException(override val message: String?) : Throwable() {

}
