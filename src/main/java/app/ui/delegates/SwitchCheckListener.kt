/*
 * Forwards a switch's check change to the delegate's onCheckChanged callback, together with the
 * item bound when the listener was created.
 */
package app.ui.delegates

import android.widget.CompoundButton
import app.ui.items.SwitchItem

class SwitchCheckListener(private val delegate: SwitchItemDelegate, private val item: SwitchItem) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        delegate.onCheckChanged(item, isChecked)
    }
}
