/*
 * Wraps a toolbar, a large title text view and a left menu text item, all inflated from
 * view_appbar, into an app bar that shows a title and subtitle in one of three layouts. The
 * current TitleState decides where the title, subtitle, icon and title click listener land.
 * Switching state stores the new state and replays the saved title, subtitle and listener, so they
 * move to the right views. Child views are found through a cache keyed by view id.
 */
package ru.telvolin.twomem.common.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import app.di.providers.ViewUtils
import kotlinx.android.extensions.LayoutContainer
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.CenteredToolbar

class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs), LayoutContainer {

    init {
        // This must stay the first initializer, because the property initializers below read the
        // toolbar, which exists only after this inflation attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.view_appbar, this, true) as AppBar
    }

    /**
     * The toolbar's original appearances and colors are kept so setTextStyle can swap them and
     * later swap them back.
     */
    private val titleTextAppearance: Int = toolbar.titleTextAppearance
    private val subtitleTextAppearance: Int = toolbar.subtitleTextAppearance
    private val titleTextColor: ColorStateList? = toolbar.titleColor
    private val subtitleTextColor: ColorStateList? = toolbar.subtitleColor

    private var titleClickListener: OnClickListener? = null
    private var titleState = TitleState.SMALL
    private var title: CharSequence? = toolbar.title
    private var subtitle: CharSequence? = toolbar.subtitle

    /**
     * This runs after title and subtitle are initialized, because setTitleState reads them.
     * Attribute index 0 is matched to a TitleState id, so a value outside 0..2 makes first throw
     * NoSuchElementException.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.AppBar).apply {
            val titleStateId = getInt(0, 0)
            setTitleState(TitleState.values().first { it.id == titleStateId })
            recycle()
        }
    }

    /**
     * A null resId becomes 0, which clears the end drawable.
     */
    private fun setLargeIcon(resId: Int?) {
        largeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId ?: 0, 0)
    }

    /**
     * LARGE leaves the toolbar styles untouched, since setSubtitle clears the toolbar texts in
     * that state.
     */
    private fun setTextStyle(titleState: TitleState) {
        if (titleState == TitleState.SWAPPED) {
            toolbar.setTitleTextAppearance(context, subtitleTextAppearance)
            toolbar.setSubtitleTextAppearance(context, titleTextAppearance)
            subtitleTextColor?.let { toolbar.setTitleTextColor(it) }
            titleTextColor?.let { toolbar.setSubtitleTextColor(it) }
        } else if (titleState == TitleState.SMALL) {
            toolbar.setTitleTextAppearance(context, titleTextAppearance)
            toolbar.setSubtitleTextAppearance(context, subtitleTextAppearance)
            titleTextColor?.let { toolbar.setTitleTextColor(it) }
            subtitleTextColor?.let { toolbar.setSubtitleTextColor(it) }
        }
    }

    /**
     * Shows leftMenuItem with the given text and forwards clicks as the clicked view's id.
     */
    fun setLeftMenuItem(
        info: String,
        onClickListener: ((viewId: Int) -> Unit)?
    ) {
        leftMenuItem.setText(info)
        leftMenuItem.setOnClickListener(LeftMenuClickListener(onClickListener))
        ViewUtils.show(leftMenuItem)
    }

    /**
     * The listener is saved so setTitleState can reattach it, and only the view that shows the
     * title holds it.
     */
    fun setOnTitleClickListener(listener: OnClickListener?) {
        titleClickListener = listener
        when (titleState) {
            TitleState.LARGE -> {
                toolbar.setOnClickListener(null)
                largeTitle.setOnClickListener(listener)
            }
            else -> {
                toolbar.setOnClickListener(listener)
                largeTitle.setOnClickListener(null)
            }
        }
    }

    /**
     * In LARGE both toolbar texts are cleared, so the subtitle is saved but not shown.
     */
    fun setSubtitle(subtitle: CharSequence?) {
        this.subtitle = subtitle
        when (titleState) {
            TitleState.LARGE -> {
                toolbar.title = null
                toolbar.subtitle = null
            }
            TitleState.SMALL -> {
                toolbar.subtitle = subtitle
            }
            TitleState.SWAPPED -> {
                toolbar.title = subtitle
            }
        }
    }

    /**
     * largeTitle is visible only in LARGE.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
        ViewUtils.setVisible(largeTitle, titleState == TitleState.LARGE)
        when (titleState) {
            TitleState.LARGE -> {
                largeTitle.text = title
            }
            TitleState.SMALL -> {
                toolbar.title = title
            }
            TitleState.SWAPPED -> {
                toolbar.subtitle = title
            }
        }
    }

    /**
     * Only the slot that shows the title gets the icon, and the other icon slots are cleared.
     */
    fun setTitleIcon(resId: Int?) {
        when (titleState) {
            TitleState.LARGE -> {
                toolbar.titleIcon = null
                toolbar.subtitleIcon = null
                setLargeIcon(resId)
            }
            TitleState.SMALL -> {
                toolbar.titleIcon = resId
                toolbar.subtitleIcon = null
                setLargeIcon(null)
            }
            TitleState.SWAPPED -> {
                toolbar.titleIcon = null
                toolbar.subtitleIcon = resId
                setLargeIcon(null)
            }
        }
    }

    /**
     * setSubtitle runs after setTitle so that in LARGE it clears the toolbar title. For example,
     * switching to SWAPPED with title "A" and subtitle "B" puts "A" in the toolbar subtitle and
     * "B" in its title, and then "B" gets the subtitle appearance. Icons are reset to none.
     */
    fun setTitleState(titleState: TitleState) {
        this.titleState = titleState
        setTitle(title)
        setSubtitle(subtitle)
        setTitleIcon(null)
        setTextStyle(titleState)
        setOnTitleClickListener(titleClickListener)
    }

    /**
     * id is matched against the integer read from the AppBar styleable.
     */
    enum class TitleState(val id: Int) {
        SMALL(0),
        LARGE(1),
        SWAPPED(2)
    }

    private var viewCache: HashMap<Int, View>? = null
    override val containerView: View
        get() = this

    /**
     * The cache is created on first use, and a cached view is returned without another
     * findViewById.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cachedView = viewCache?.get(id)
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache?.set(id, cachedView)
        }
        return cachedView
    }

    private val largeTitle
        get() = findCachedView(R.id.largeTitle) as TextView

    private val toolbar
        get() = findCachedView(R.id.toolbar) as CenteredToolbar

    private val leftMenuItem
        get() = findCachedView(R.id.leftMenuItem) as TextView
}
