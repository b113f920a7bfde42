package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.BonusesApp
import ru.telvolin.twomem.R

/** Список бонусов: приложения партнёров ([baseUrl] — сайт бонусов). */
class BonusesAdapter(private val items: MutableList<BonusesApp>, private val baseUrl: String) :
    RecyclerView.Adapter<BonusesAdapter.Holder>() {

    /** Нажатие на приложение */
    var onAppClick: (BonusesApp) -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

    /**
     * items is the caller's list. It is cleared and refilled in place, and every row is redrawn.
     */
    fun updateItems(apps: List<BonusesApp>) {
        items.clear()
        items.addAll(apps)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_bonus_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = items[position]
        holder.name.text = app.name
        // The listener captures the app bound now, and rebinding replaces it.
        holder.itemView.setOnClickListener { onAppClick(app) }
    }
}
