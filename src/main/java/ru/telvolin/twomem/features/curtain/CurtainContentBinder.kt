package ru.telvolin.twomem.features.curtain

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.curtain.CurtainProvider

/**
 * Отдаёт шторку экрану, который показывает в ней своё содержимое ([ICurtainHolder]): когда создан вид экрана,
 * шторка получает его экран, содержимое и точку привязки (до подписок экрана на события, которые его читают).
 */
class CurtainContentBinder(private val curtainProvider: CurtainProvider) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Only fragments that implement ICurtainHolder get the curtain. Nothing happens when no
     * curtain is available.
     */
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        val holder = f as? ICurtainHolder ?: return
        val curtain = curtainProvider.provideContainerCurtain().get() ?: return
        // The screen is set first, so the holder sees it when it fills the content below.
        curtain.screen = holder.screen
        holder.withCurtainContent(curtain, curtain.contentView)
        curtain.anchorPoint = holder.startAnchor
        // The anchor is set only if the returned view is a direct child of the curtain content. A
        // null or deeper view leaves the anchor unchanged.
        holder.anchorView(curtain.contentView)?.takeIf { it.parent == curtain.contentView }?.let(curtain::setAnchor)
    }
}
