/*
 * When invoked, passes the source's owner to Screen.reload.
 */
package app.di.services

class ReloadAction(private val source: ReloadSource<*>) : () -> Unit {

    override fun invoke() =
        Screen.reload(source.owner)
}
