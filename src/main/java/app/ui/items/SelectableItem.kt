package app.ui.items

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.decoration.BaseListItem

/**
 * Строка списка выбора (меню) с текстом; без иконки служит заголовком списка.
 */
open class SelectableItem(open val title: CharSequence) : BaseListItem, Parcelable {

    /**
     * Identity is the title text, so items with equal titles count as one row.
     */
    override val itemId: String
        get() = title.toString()

    /**
     * Writes only the title. A subclass with more fields needs its own writeToParcel and CREATOR,
     * as MenuListItem has.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, dest, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectableItem> {
        /**
         * Always recreates the base class, never a subclass.
         */
        override fun createFromParcel(source: Parcel) =
            SelectableItem(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source))

        override fun newArray(size: Int) = arrayOfNulls<SelectableItem>(size)
    }
}
