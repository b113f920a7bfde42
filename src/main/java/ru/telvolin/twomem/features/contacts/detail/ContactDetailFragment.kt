/*
 * Shows one contact's avatar, name and list of fields, which the view model loads from the contact
 * and phone ids passed in the arguments. onViewCreated wires up the RecyclerView and asks the view
 * model to load, and the contactSubject subscription then fills in the avatar, name and list
 * whenever a contact is emitted. The options menu offers a download action that is routed back
 * through the view model, and createInstance writes the argument keys that the other methods read.
 */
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import ru.telvolin.twomem.R
import app.glide.GlideStrategyLoaderBuilder
import app.glide.placeholder.PhoneContactPlaceholderStrategy
import app.ui.base.CloseAction
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.ui.decoration.BaseListItem
import app.contacts.detail.ContactDetailViewModel
import app.contacts.detail.DownloadOnConfirm
import contacts.detail.adapter.ContactFieldDelegateAdapter

class ContactDetailFragment : ScreenFragment<ContactDetailViewModel>(
    ContactDetailViewModel::class.java,
    R.layout.fragment_detail_contact,
) {
    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if there is no bundle,
     * and a missing key yields 0.
     */
    private val color: Int by lazy { requireArguments().getInt("placeholder_color") }

    /**
     * Built lazily with a single field delegate; items start as null, so the list stays empty
     * until the first contact arrives.
     */
    private val adapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        // Container for all of our existing delegates.
        val delegates = AdapterDelegatesManager<List<BaseListItem>>().apply {
            addDelegate(ContactFieldDelegateAdapter())
        }

        ListDelegationAdapter<List<BaseListItem>>(delegates).apply { items = null }
    }

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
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
        // Absent arguments fall back to an empty string rather than null before they are passed to
        // the view model.
        val key = arguments?.getString("contact_id") ?: ""
        val argId = arguments?.getString("argPhoneId") ?: ""
        viewModel.onLoadData(key, argId)
        // The contact id becomes the image's transition name, so a shared-element transition can
        // match this view to another view with the same name.
        requireView().findViewById<ImageView>(R.id.contactImage).transitionName = key
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Each emission rebuilds the avatar loader with a placeholder strategy that uses the
        // argument color, then replaces all list items and calls notifyDataSetChanged, which
        // redraws every row.
        viewModel.contactSubject.safeSubscribe { contact ->
            val loader = GlideStrategyLoaderBuilder()
            loader.withStrategies(
                PhoneContactPlaceholderStrategy(
                    requireContext(),
                    contact,
                    contact.image,
                    R.drawable.ic_avatar_empty,
                    color,
                ),
            )
            loader.withTransformations(
                FitCenter(),
                CircleCrop(),
            )
            loader.into(requireView().findViewById<ImageView>(R.id.contactImage))
            requireView().findViewById<TextView>(R.id.contactName).text =
                    contact.nameContact
            adapter.items = contact.items
            adapter.notifyDataSetChanged()
        }.add()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_contact -> {
                viewModel.performAction(
                    CloseAction,
                    DownloadOnConfirm(viewModel),
                )
                return true
            }
        }
        // Returns false for any other item, leaving it unhandled here.
        return false
    }

    companion object {
        /**
         * These keys must match the ones read in onViewCreated and by the color property, or the
         * screen loads with empty ids or a zero color.
         */
        fun createInstance(contactId: String, phoneId: String, placeholderColor: Int) = ContactDetailFragment().apply {
            arguments = Bundle().apply {
                putString("contact_id", contactId)
                putString("argPhoneId", phoneId)
                putInt("placeholder_color", placeholderColor)
            }
        }
    }
}
