package ru.telvolin.twomem.features.contacts.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import p0.b.a.n.o.b.i
import p0.b.a.n.o.b.p
import ru.telvolin.twomem.R
import app.glide.GlideStrategyLoaderBuilder
import app.glide.placeholder.LetterPlaceholderStrategy
import app.ui.base.CloseAction
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.presentation.ui.adapters.DelegationAdapter
import contacts.detail.adapter.ContactFieldDelegateAdapter
import x.a.a.a.x0.m.j1.b

class ContactDetailFragment : ScreenFragment<ContactDetailViewModel>(
    ContactDetailViewModel::class.java,
    R.layout.fragment_detail_contact,
) {
    private val color: Int by lazy { requireArguments().getInt("placeholder_color") }

    private val adapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        // Container for all of our existing delegates.
        val delegates = AdapterDelegatesManager<List<BaseListItem>>().apply {
            addDelegate(ContactFieldDelegateAdapter())
        }

        DelegationAdapter(delegates).apply { items = null }
    }

    override fun updateNavigationComponents() {
        with(navigationController) {
            reset()
            withHomeIndicator()
            navigationInfo.menuRes = R.menu.detail_contact_menu
            clearTabItemId()
            pushNavigationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =
                LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        val key = arguments?.getString("contact_id") ?: ""
        val argId = arguments?.getString("argPhoneId") ?: ""
        viewModel.loadContact(key, argId)
        requireView().findViewById<ImageView>(R.id.contactImage).transitionName = key
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        b.a(this, observe(viewModel.contactSubject) { contact ->
            val loader = GlideStrategyLoaderBuilder()
            loader.withStrategies(
                LetterPlaceholderStrategy(
                    requireContext(),
                    contact,
                    contact.image,
                    R.drawable.ic_avatar_empty,
                    color,
                ),
            )
            loader.transform(
                p(),
                i(),
            )
            loader.into(requireView().findViewById<ImageView>(R.id.contactImage))
            requireView().findViewById<TextView>(R.id.contactName).text =
                    contact.nameContact
            adapter.items = contact.items
            adapter.notifyDataSetChanged()
        }, null, 1, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_contact -> {
                viewModel.performAction(
                    CloseAction.DEFAULT,
                    DownloadOnConfirm(viewModel),
                )
                return true
            }
        }
        return false
    }
}
