package delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import writetous.AttachmentItem

/** Строка вложения письма в поддержку: имя файла (не длиннее [maxLines] строк) и кнопка, которая его убирает. */
class AttachmentsDelegate(private val onRemove: (AttachmentItem) -> Unit, private val maxLines: Int) :
    AbsListItemAdapterDelegate<AttachmentItem, Any, AttachmentsDelegate.Holder>() {

    /**
     * Items of other types are left to the other delegates in the same manager.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is AttachmentItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(item: AttachmentItem, holder: Holder, payloads: List<Any>) {
        holder.name.text = item.name
        // Set on every bind because holders are reused.
        holder.name.maxLines = maxLines
        // The listener captures this item, so rebinding a reused holder replaces it with the
        // current item.
        holder.remove.setOnClickListener { onRemove(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        /**
         * The remove button has the id delete in item_attachment.
         */
        val remove: View = view.findViewById(R.id.delete)
    }
}
