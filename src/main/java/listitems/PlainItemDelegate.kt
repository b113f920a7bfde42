package listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.telvolin.twomem.R

/** Строка текста ([PlainItem]) не длиннее [maxLines] строк. */
class PlainItemDelegate(private val maxLines: Int) : AdapterDelegate<List<Any>>() {

    /**
     * Claims only PlainItem rows; other delegates handle the rest of the list.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is PlainItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_plain, parent, false)
        ) {}

    /**
     * The root of list_item_plain must be a TextView, otherwise the cast throws. maxLines is set
     * on every bind because holders are reused.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder.itemView as TextView).apply {
            maxLines = this@PlainItemDelegate.maxLines
            text = (items[position] as PlainItem).text
        }
    }
}
