package common

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import writetous.AttachmentItem

/** Сравнение вложений письма в поддержку: одно и то же вложение — один и тот же файл. */
class AttachmentDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Items that are not AttachmentItem are never the same, so DiffUtil removes and reinserts
     * them.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is AttachmentItem && newItem is AttachmentItem && oldItem.uri == newItem.uri

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
