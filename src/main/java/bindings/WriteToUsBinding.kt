package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import ru.telvolin.twomem.R

/** Виды экрана «Написать нам» (fragment_write_to_us). */
class WriteToUsBinding(
    val root: View,
    val review: EditText,
    val email: EditText,
    val emailContainer: TextInputLayout,
    val addEmailHint: TextView,
    val attachments: RecyclerView,
    val attachArea: View,
    val progress: ContentLoadingProgressBar
) {
    companion object {

        /**
         * Each view is looked up by id under view. Each findViewById type is inferred from the
         * matching constructor parameter.
         */
        fun bind(view: View) = WriteToUsBinding(
            view, view.findViewById(R.id.review), view.findViewById(R.id.email), view.findViewById(R.id.emailContainer),
            view.findViewById(R.id.addEmailHint), view.findViewById(R.id.attachments), view.findViewById(R.id.attachArea),
            view.findViewById(R.id.progress)
        )

        /**
         * With attach false, parent only supplies layout params and the inflated layout becomes
         * root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.fragment_write_to_us, parent, attach))
    }
}
