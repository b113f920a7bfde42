/*
 * TrackItemDelegate implements this binder for LayoutContainerViewHolder and uses it to dispatch
 * clicks.
 */
package app.tracks.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ItemViewBinder<VH : RecyclerView.ViewHolder> {
    fun onBindView(view: View, holder: VH)
}
