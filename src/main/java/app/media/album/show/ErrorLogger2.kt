/*
 * Error consumer that forwards each received Throwable to d.a.
 */
package app.media.album.show

import b1.a.a.d
import io.reactivex.functions.Consumer

object ErrorLogger2 : Consumer<Throwable> {

    override fun accept(e: Throwable) = d.a(e)

}
