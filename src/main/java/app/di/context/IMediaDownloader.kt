/*
 * Entry point for starting downloads of a list of T items.
 */
package app.di.context

interface IMediaDownloader<T> {
    fun downloadItems(items: List<T>)
}
