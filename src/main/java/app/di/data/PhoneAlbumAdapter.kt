package app.di.data

import app.di.providers.setVisible
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import kotlinx.android.synthetic.main.list_item_phone_album.*
import ru.telvolin.twomem.R

class PhoneAlbumAdapter(itemClickListener: OnItemClickListener<PhoneAlbum>) :
        TrackItemDelegate<PhoneAlbum>(itemClickListener = itemClickListener) {

    override fun bindItem(
        item: PhoneAlbum,
        holder: LayoutContainerViewHolder
    ) {
        // Cover image with a cropping transformation and rounded corners
        x.a.a.a.x0.m.j1.b.d(holder.image)
            .load(item.image)
            .placeholder(R.drawable.phone_album_placeholder)
            .error(R.drawable.phone_album_placeholder)
            .a(
                p0.b.a.n.f(
                    p0.b.a.n.o.b.g(),
                    p0.b.a.n.o.b.u(
                        holder.image.context.resources.getDimensionPixelSize(R.dimen.spacing_8)
                    )
                ),
                true
            )
            .a(holder.image)
        holder.albumTitle.text = item.name
        holder.itemsCount.text = item.items.size.toString()
        holder.choiceCountBackground.setVisible(item.checkedItems > 0)
        holder.choiceTitle.setVisible(item.checkedItems > 0)
        holder.choiceTitle.text = item.checkedItems.toString()
    }

    override fun isForItem(item: BaseListItem) = item is PhoneAlbum

    override fun layoutRes() = R.layout.list_item_phone_album
}
