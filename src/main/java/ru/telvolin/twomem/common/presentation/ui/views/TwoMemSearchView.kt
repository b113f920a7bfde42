/*
 * Wraps an inflated search layout in a FrameLayout and applies the focusability, hint,
 * clear-button and cancel-button settings from XML attributes once during construction. It then
 * republishes each text change of the edit field as a String through a PublishSubject. Pressing
 * the clear button empties the field, which goes through the same change path. Subscribers get
 * only changes made after they subscribe, because PublishSubject keeps no last value.
 */
package ru.telvolin.twomem.common.presentation.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.core.graphics.drawable.DrawableCompat
import app.di.providers.setTextListeners
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.view_search.view.*
import ru.telvolin.twomem.R

class TwoMemSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textWatchSubject = PublishSubject.create<String>()

    fun getTextWatchObservable(): Observable<String> = textWatchSubject

    init {
        // Inflation must come first, because the synthetic searchEditText, clearText and
        // cancelSearch references below look up views this call adds.
        inflate(context, R.layout.view_search, this)
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.TwoMemSearchView, 0, 0)
            .use { typedArray ->
                val isFocusable = typedArray.getBoolean(R.styleable.TwoMemSearchView_android_focusable, true)
                searchEditText.isFocusableInTouchMode = isFocusable
                searchEditText.isFocusable = isFocusable
                // A missing XML hint falls back to the layout's own hint, so that hint also gets
                // the size span.
                val textHint = typedArray.getString(R.styleable.TwoMemSearchView_android_hint) ?: searchEditText.hint
                searchEditText.hint = spanHint(textHint)
                // The default 4 picks the mode where the clear icon follows whether there is text,
                // 8 hides it and 0 shows it. Any other value leaves the icon as inflated.
                when (typedArray.getInt(R.styleable.TwoMemSearchView_clearVisibility, 4)) {
                    4 -> {
                        clearText.setVisible(searchEditText.text.isNullOrEmpty().not())
                        searchEditText.setTextListeners(ClearIconUpdater(), null)
                    }
                    8 -> clearText.hide()
                    0 -> clearText.show()
                }
                cancelSearch.setVisible(typedArray.getBoolean(R.styleable.TwoMemSearchView_cancelVisible, true))
            }
        val cancelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle_cancel)
        val tintColor = ContextCompat.getColor(context, R.color.grey_cancel)
        clearText.setImageDrawable(
            cancelDrawable?.let {
                // Wrapping and mutating keep the tint from changing other users of the same
                // drawable resource.
                DrawableCompat.wrap(it).mutate().apply {
                    setTint(tintColor)
                    setTintMode(PorterDuff.Mode.SRC_IN)
                }
            }
        )
        clearText.setOnClickListener {
            searchEditText.setText(null)
        }
        searchEditText.setTextListeners(null, SearchTextObserver())
    }

    /**
     * Returns null for a null or empty hint. Otherwise it returns a copy with a fixed text_14
     * pixel size over its whole length; for example, the hint "Search" gets one span covering 0 to
     * 6.
     */
    private fun spanHint(hint: CharSequence?): CharSequence? {
        val textSize = context.resources.getDimensionPixelSize(R.dimen.text_14)
        val sizeSpan = AbsoluteSizeSpan(textSize)
        return hint
            ?.takeIf { it.isNotEmpty() }
            ?.let { sourceHint ->
                SpannableStringBuilder(sourceHint)
                    .apply {
                        setSpan(sizeSpan, 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
            }
    }

    fun setHint(hint: CharSequence?) {
        // Goes through spanHint, so an empty hint becomes null rather than an empty styled hint.
        searchEditText?.hint = spanHint(hint)
    }

    private inner class ClearIconUpdater : (Editable) -> Unit {

        override fun invoke(text: Editable) {
            clearText.setVisible(text.isNullOrEmpty().not())
        }
    }


    private inner class SearchTextObserver : (CharSequence) -> Unit {
        override fun invoke(text: CharSequence) {
            // Reads the field's current text instead of the callback argument, and emits nothing
            // when that text is null.
            searchEditText.text?.toString()?.let(textWatchSubject::onNext)
        }
    }
}
