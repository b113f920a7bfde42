package writetous

import android.content.Intent
import android.view.View
import ru.telvolin.twomem.features.more.send.WriteToUsFragment

/** Нажатия экрана «Написать нам»: 0 — прикрепить файл устройства, 1 — очистить e-mail. */
class WriteToUsClickHandler(private val fragment: WriteToUsFragment, private val action: Int) : View.OnClickListener {

    /**
     * Actions other than 0 and 1 do nothing.
     */
    override fun onClick(view: View) {
        when (action) {
            // Any file type, limited to files that can be opened as a stream; the result comes
            // back under REQUEST_CODE.
            0 -> fragment.startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                WriteToUsFragment.REQUEST_CODE
            )
            1 -> fragment.binding.email.text = null
        }
    }
}
