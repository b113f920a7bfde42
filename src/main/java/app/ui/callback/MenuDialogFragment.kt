package app.ui.callback

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.BaseListItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Нижний диалог со списком пунктов меню и необязательным заголовком.
 */
class MenuDialogFragment : BottomSheetDialogFragment() {

    /**
     * Kept only in this instance, not in arguments. A dialog recreated by the system starts with
     * null here.
     */
    var itemCallback: MenuClickListener? = null

    /** Слушатель выбора ищется у родительского фрагмента, затем у активности. */
    fun <T> findCallback(type: Class<T>): T? =
        type.cast(parentFragment?.takeIf(type::isInstance) ?: activity?.takeIf(type::isInstance))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // The header view is added only when info is non-null.
        requireArguments().getCharSequence(ARG_INFO)?.let { info ->
            layout.addView(MenuSectionViewFactory(layout).apply { text = info })
        }
        // A missing list gives an empty menu. Parcelables that are not BaseListItem are dropped.
        val items = requireArguments().getParcelableArrayList<Parcelable>(ARG_ITEMS)
            .orEmpty().filterIsInstance<BaseListItem>()
        layout.addView(RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ListDelegationAdapter<List<BaseListItem>>(MenuItemDelegate(MenuItemClickHandler(this@MenuDialogFragment)))
                .apply { setItems(items) }
        })
        return layout
    }

    companion object {
        private const val ARG_ITEMS = "Arguments - items"
        private const val ARG_INFO = "Arguments - info"

        fun show(items: ArrayList<MenuListItem>, info: CharSequence?, fragmentManager: FragmentManager) =
            MenuDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied, so later changes to the caller's ArrayList do not reach
                    // the dialog.
                    putParcelableArrayList(ARG_ITEMS, ArrayList<Parcelable>(items))
                    putCharSequence(ARG_INFO, info)
                }
                // show commits a fragment transaction under a fixed tag. The instance is returned
                // so the caller can set itemCallback.
                show(fragmentManager, "MenuDialogFragment")
            }
    }
}
