package app.ui.callback

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.items.SelectableItem

/**
 * Пункт меню: тулбара выделения или нижнего диалога.
 * @param textColor цвет текста и иконки, по умолчанию цвет темы
 */
data class MenuListItem(
    val id: Int,
    val iconRes: Int?,
    override val title: CharSequence,
    val textColor: Int? = null,
    val isEnabled: Boolean = true,
    val isWithoutBadge: Boolean = false
) : SelectableItem(title), Parcelable {

    /**
     * Identity comes from id only. Two items with the same id but different titles count as the
     * same row.
     */
    override val itemId: String
        get() = id.toString()

    /**
     * Write order must match the read order in createFromParcel exactly. The superclass writer is
     * not called.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // writeValue accepts null; readValue gives back null or an Int.
        dest.writeValue(iconRes)
        TextUtils.writeToParcel(title, dest, flags)
        dest.writeValue(textColor)
        // Booleans are stored as 1 or 0 and read back with == 1.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(if (isWithoutBadge) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so Android finds the static creator field on MenuListItem.
     */
    companion object CREATOR : Parcelable.Creator<MenuListItem> {
        override fun createFromParcel(source: Parcel) = MenuListItem(
            source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readInt() == 1,
            source.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<MenuListItem>(size)
    }
}
