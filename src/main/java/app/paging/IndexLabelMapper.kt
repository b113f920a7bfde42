/*
 * Placeholder factory that labels each placeholder with its index as decimal text.
 */
package app.paging

internal object IndexLabelMapper : (Int) -> PlaceHolder {

    override fun invoke(index: Int) = PlaceHolder(index.toString())
}
