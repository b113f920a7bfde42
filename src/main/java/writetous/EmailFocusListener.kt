package writetous

import android.view.View
import bindings.WriteToUsBinding
import com.google.android.material.textfield.TextInputLayout
import ru.telvolin.twomem.features.more.send.WriteToUsFragment

/** Значок очистки e-mail виден, пока поле в фокусе и не пусто. */
class EmailFocusListener(private val fragment: WriteToUsFragment, private val binding: WriteToUsBinding) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // On focus the icon follows the current text; losing focus always hides it, whatever the
        // text.
        if (hasFocus) fragment.updateEmailEndIcon(binding.email.text)
        else binding.emailContainer.endIconMode = TextInputLayout.END_ICON_NONE
    }
}
