package ru.telvolin.twomem.features.curtain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.Screen
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

/**
 * Экран, который показывает в шторке своё содержимое.
 */
interface ICurtainHolder {

    val screen: Screen

    /** Разметка содержимого шторки при открытии экрана. */
    val startContentLayout: Int

    val startAnchor: Int

    fun isDefaultPeek(): Boolean = true

    /** Вид содержимого, к которому привязан якорь шторки. */
    fun anchorView(curtainContent: ViewGroup): View? = null

    /**
     * The default replaces the content. Old views are removed before the start layout is inflated
     * and attached, so repeated calls never stack layouts.
     */
    fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        content.removeAllViews()
        LayoutInflater.from(content.context).inflate(startContentLayout, content, true)
    }
}
