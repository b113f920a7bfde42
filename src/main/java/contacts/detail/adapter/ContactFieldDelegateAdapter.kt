/*
 * Binds contact field rows in a delegate-based list and turns icon taps into platform intents.
 * Binding sets the title and value texts and shows each icon only when the item holds a resource
 * id other than -1, attaching a listener that records which icon it belongs to. The listener
 * dispatches on that index and the field type: the first icon of a phone opens SMS, the first icon
 * of an email opens a mail chooser, and the second icon of a phone opens the dialer. Notes do
 * nothing.
 */
package contacts.detail.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import app.core.ResourceIds
import app.core.Logger
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.view.BaseClickableAdapterDelegate

class ContactFieldDelegateAdapter : BaseClickableAdapterDelegate<ContactFieldListItem>() {

    /**
     * This delegate claims only ContactFieldListItem rows.
     */
    override fun isForViewType(item: BaseListItem): Boolean  = item is ContactFieldListItem

    override fun onBindViewHolder(item: ContactFieldListItem, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        super.onBindViewHolder(item, holder, payloads)
        holder.getViewById<TextView>(ResourceIds.titleField).text = item.title
        holder.getViewById<TextView>(ResourceIds.valueField).text = item.value
        // The else branch matters because holders are recycled: without it, an icon shown for an
        // earlier row would stay visible, still holding that row's listener.
        if (item.firstIcon != -1){
            holder.getViewById<ImageView>(ResourceIds.firstIcon).setVisible(true)
            holder.getViewById<ImageView>(ResourceIds.firstIcon).setImageResource(item.firstIcon)
            holder.getViewById<ImageView>(ResourceIds.firstIcon).setOnClickListener(ContactFieldClickListener(0, holder, item))
        } else {
            holder.getViewById<ImageView>(ResourceIds.firstIcon).setVisible(false)
        }
        if (item.secondIcon != -1) {
            holder.getViewById<ImageView>(ResourceIds.secondIcon).setVisible(true)
            holder.getViewById<ImageView>(ResourceIds.secondIcon).setImageResource(item.secondIcon)
            holder.getViewById<ImageView>(ResourceIds.secondIcon).setOnClickListener(ContactFieldClickListener(1, holder, item))
        } else {
            holder.getViewById<ImageView>(ResourceIds.secondIcon).setVisible(false)
        }

    }

    override fun provideLayoutRes(): Int = R.layout.list_item_contact_field

    // kind is 0 for the first icon and 1 for the second one
    class ContactFieldClickListener(private val kind: Int,
                                    private val holder: LayoutContainerViewHolder,
                                    private val item: ContactFieldListItem) : View.OnClickListener{
        override fun onClick(view: View) {
            // Any kind other than 0 or 1 does nothing.
            when(kind){
                0 -> {
                    when(item.fieldType){
                        ContactFieldType.PHONE -> sendMessage(item.value)
                        ContactFieldType.EMAIL -> {
                            // The item view's context has to be an Activity, or this cast throws.
                            // The message/rfc822 type limits the chooser to apps that handle
                            // email.
                            val intent = ShareCompat.IntentBuilder.from(holder.itemView.context as Activity).apply {
                                setType("message/rfc822")
                                addEmailTo(item.value)
                            }.intent
                            context.startActivity(Intent.createChooser(intent, null))
                        }
                        ContactFieldType.NOTE -> Unit
                    }

                }
                1 -> {
                    when(item.fieldType){
                        ContactFieldType.PHONE -> call(item.value)
                        ContactFieldType.EMAIL -> Unit
                        ContactFieldType.NOTE -> Unit
                    }
                }
            }
        }

        private fun sendMessage(phoneValue: String) {
            try {
                // Uri.fromParts encodes the number as the scheme-specific part of the sms URI. A
                // missing handler is logged and the tap is ignored.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneValue, null)))
            }catch (ex: ActivityNotFoundException){
                Logger.e(ex)
            }
        }

        private fun call(phoneValue: String) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                val uri = "tel:$phoneValue"
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(uri)
                context.startActivity(intent)
            }catch (ex: ActivityNotFoundException){
                Logger.e(ex)
            }
        }

        /**
         * The context is resolved on first use, at click time. NONE skips synchronization, which
         * is enough because clicks arrive on the main thread.
         */
        private val context: Context by lazy(LazyThreadSafetyMode.NONE) {
            holder.itemView.context
        }
    }
}
