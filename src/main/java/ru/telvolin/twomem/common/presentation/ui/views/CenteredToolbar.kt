package ru.telvolin.twomem.common.presentation.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat

/**
 * Тулбар с заголовком и подзаголовком по центру; у каждого может быть иконка справа от текста.
 */
class CenteredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    // Поля создаются после конструктора Toolbar, который уже может вызывать переопределённые методы
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * Defaults used when the style sets no text appearance.
     */
    var titleTextAppearance: Int = androidx.appcompat.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title
        private set
    var subtitleTextAppearance: Int = androidx.appcompat.R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle
        private set

    /**
     * Null only while the Toolbar constructor runs.
     */
    val titleColor: ColorStateList?
        get() = titleView?.textColors
    val subtitleColor: ColorStateList?
        get() = subtitleView?.textColors

    var titleIcon: Int? = null
        set(value) {
            field = value
            // Relative end position, so the icon follows the text in both layout directions. null
            // clears it as resource 0.
            titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, value ?: 0, 0)
        }
    var subtitleIcon: Int? = null
        set(value) {
            field = value
            subtitleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, value ?: 0, 0)
        }

    /**
     * The centered column is this class's own child. Title and subtitle go here because the
     * setters below are overridden.
     */
    init {
        titleView = TextView(context)
        subtitleView = TextView(context)
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleView)
            addView(subtitleView)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Toolbar's attributes are read again because the super constructor ran before the views
        // existed. Its setTitle calls hit null views and were lost.
        val a = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.Toolbar, defStyleAttr, 0)
        titleTextAppearance = a.getResourceId(androidx.appcompat.R.styleable.Toolbar_titleTextAppearance, titleTextAppearance)
        subtitleTextAppearance = a.getResourceId(androidx.appcompat.R.styleable.Toolbar_subtitleTextAppearance, subtitleTextAppearance)
        val initialTitle = a.getText(androidx.appcompat.R.styleable.Toolbar_title)
        val initialSubtitle = a.getText(androidx.appcompat.R.styleable.Toolbar_subtitle)
        val initialTitleColor = a.getColorStateList(androidx.appcompat.R.styleable.Toolbar_titleTextColor)
        val initialSubtitleColor = a.getColorStateList(androidx.appcompat.R.styleable.Toolbar_subtitleTextColor)
        a.recycle()
        // The !! holds because both views were assigned at the start of this block.
        TextViewCompat.setTextAppearance(titleView!!, titleTextAppearance)
        TextViewCompat.setTextAppearance(subtitleView!!, subtitleTextAppearance)
        if (!initialTitle.isNullOrEmpty()) setTitle(initialTitle)
        if (!initialSubtitle.isNullOrEmpty()) setSubtitle(initialSubtitle)
        initialTitleColor?.let { setTitleTextColor(it) }
        initialSubtitleColor?.let { setSubtitleTextColor(it) }
        // Centered by default; setCentered(false) aligns the column to the start.
        setCentered(true)
    }

    fun setCentered(centered: Boolean) {
        (titleView?.parent as LinearLayout?)?.gravity = if (centered) Gravity.CENTER else Gravity.START
    }

    override fun getTitle(): CharSequence? = titleView?.text

    override fun setTitle(title: CharSequence?) {
        titleView?.text = title
        // Null or empty text hides the view, so the remaining line stays centered alone.
        titleView?.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
    }

    override fun getSubtitle(): CharSequence? = subtitleView?.text

    override fun setSubtitle(subtitle: CharSequence?) {
        subtitleView?.text = subtitle
        subtitleView?.visibility = if (subtitle.isNullOrEmpty()) GONE else VISIBLE
    }

    override fun setTitleTextAppearance(context: Context, resId: Int) {
        titleTextAppearance = resId
        // Stored even if the view does not exist yet, so the property reports the last value set.
        titleView?.let { TextViewCompat.setTextAppearance(it, resId) }
    }

    override fun setSubtitleTextAppearance(context: Context, resId: Int) {
        subtitleTextAppearance = resId
        subtitleView?.let { TextViewCompat.setTextAppearance(it, resId) }
    }

    override fun setTitleTextColor(color: ColorStateList) {
        titleView?.setTextColor(color)
    }

    override fun setSubtitleTextColor(color: ColorStateList) {
        subtitleView?.setTextColor(color)
    }
}
