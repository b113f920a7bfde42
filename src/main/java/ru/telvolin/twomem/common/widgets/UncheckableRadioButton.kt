/*
 * A radio button that a second tap unchecks, because toggle flips the checked state.
 */
package ru.telvolin.twomem.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

class UncheckableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
): RadioButton(context, attrs, defStyleAttr) {

    override fun toggle() {
        isChecked = !isChecked
    }

}
