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
import app.core.AppStyleables
import app.di.providers.hideView
import app.di.providers.setTextListeners
import app.di.providers.setVisible
import app.di.providers.showView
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
        inflate(context, R.layout.view_search, this)
        context.theme
            .obtainStyledAttributes(attrs, AppStyleables.TwoMemSearchView, 0, 0)
            .use { typedArray ->
                val isFocusable = typedArray.getBoolean(3, true)
                searchEditText.isFocusableInTouchMode = isFocusable
                searchEditText.isFocusable = isFocusable
                val textHint = typedArray.getString(2) ?: searchEditText.hint
                searchEditText.hint = spanHint(textHint)
                when (typedArray.getInt(1, 4)) {
                    4 -> {
                        clearText.setVisible(searchEditText.text.isNullOrEmpty().not())
                        searchEditText.setTextListeners(ClearIconUpdater(), null)
                    }
                    8 -> clearText.hideView()
                    0 -> clearText.showView()
                }
                cancelSearch.setVisible(typedArray.getBoolean(0, true))
            }
        val cancelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle_cancel)
        val tintColor = ContextCompat.getColor(context, R.color.grey_cancel)
        clearText.setImageDrawable(
            cancelDrawable?.let {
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
        searchEditText?.hint = spanHint(hint)
    }

    private inner class ClearIconUpdater : (Editable) -> Unit {

        override fun invoke(text: Editable) {
            clearText.setVisible(text.isNullOrEmpty().not())
        }
    }


    private inner class SearchTextObserver : (CharSequence) -> Unit {
        override fun invoke(text: CharSequence) {
            searchEditText.text?.toString()?.let(textWatchSubject::onNext)
        }
    }
}
