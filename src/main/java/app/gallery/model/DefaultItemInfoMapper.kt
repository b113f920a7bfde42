/*
 * Maps any IPreview to a default SelectionInfo and ignores the preview it is given.
 */
package app.gallery.model

object DefaultItemInfoMapper : (IPreview) -> SelectionInfo {
    override fun invoke(it: IPreview): SelectionInfo =
        SelectionInfo()

}
