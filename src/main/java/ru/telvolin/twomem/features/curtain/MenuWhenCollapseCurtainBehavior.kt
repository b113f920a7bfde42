/*
 * Moves and resizes a left or right menu view in a CoordinatorLayout as a CurtainView slides, so
 * that the menu takes over from an action icon on the curtain once that icon would pass the
 * container bottom. On each curtain change, onDependentViewChanged hides the menu unless the
 * curtain is visible and allows menus on collapse, and, when collapseToolbar is false, the title
 * is hidden. If the menu stays, it picks the matching enabled action icon as anchor. The obtain
 * methods compare curtain.y with a threshold taken from the anchor's offset inside the curtain,
 * then either swap the anchor for the menu or restore it. The menu's position and size come from
 * linear interpolation on curtain.y.
 */
package ru.telvolin.twomem.features.curtain

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible

import extensions.gone
import extensions.visible

import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

/**
 * Класс поведения для View - аналога кнопок actions для Curtain
 *
 */
@Keep
internal class MenuWhenCollapseCurtainBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Gap left between the menu's bottom and the curtain's top when curtain.y equals
     * containerHeight - curtainPeekHeight.
     */
    private val marginBottom = context.resources.getDimensionPixelSize(R.dimen.spacing_16)
    /**
     * Menu width and height in pixels at the collapsed curtain position, containerHeight -
     * curtainPeekHeight.
     */
    private val bottomToolsSize = context.resources.getDimensionPixelSize(R.dimen.bottom_tools_size)
    /**
     * Size the menu moves toward as the curtain rises; see getWidthAndHeightForChild.
     */
    private val curtainToolsSize = context.resources.getDimensionPixelSize(R.dimen.curtain_tools_size)

    /**
     * Returns the anchor's bottom edge measured from the top of its CurtainView ancestor. The
     * first step adds the anchor's own bottom, and each later step adds the current ancestor's top
     * plus its top margin. For example, bottom 40 inside a bar with top 10 and topMargin 4, placed
     * directly in the curtain, gives 54. The walk ends at the curtain or at a view without a
     * parent, and callers pass 0 as acc.
     */
    private fun calculateChildPosition(curtain: CurtainView, anchor: View, acc: Int): Int {
        var value = acc
        var currChild: View? = anchor
        while (currChild?.parent != null && currChild !is CurtainView) {
            if (value == 0) {
                value += currChild.bottom
                currChild = currChild.parent as View
            } else {
                value += currChild.top + ((currChild.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                currChild = currChild.parent as View
            }
        }
        return value
    }

    /**
     * The left menu pairs with the curtain's first action and the right menu with the second. An
     * anchor set on the curtain wins; otherwise the cached action ImageView is used only while the
     * title TextView is visible. A disabled anchor counts as none, which hides the menu.
     */
    private fun getAnchor(curtain: CurtainView, child: View): View? {
        val anchor = when {
            child.id == R.id.leftMenu -> {
                curtain.firstActionAnchor ?: (curtain.findCachedViewById(R.id.curtainFirstAction) as ImageView?)?.takeIf {
                    (curtain.findCachedViewById(R.id.titleCurtain) as TextView).isVisible
                }
            }
            child.id == R.id.rightMenu -> {
                curtain.secondActionAnchor ?: (curtain.findCachedViewById(R.id.curtainSecondAction) as ImageView?)?.takeIf {
                    (curtain.findCachedViewById(R.id.titleCurtain) as TextView).isVisible
                }
            }
            else -> null
        }

        return anchor?.takeIf { it.isEnabled }
    }

    /**
     * Returns a square size equal to bottomToolsSize when curtain.y is finY. It shifts by
     * (bottomToolsSize - curtainToolsSize) / anchor offset per pixel, since the denominator
     * reduces to minus the anchor offset. With sizes 48 and 24, offset 60 and finY 1000, k is
     * -0.4, so curtain.y 1000 gives 48 and 940 gives 24.
     */
    private fun getWidthAndHeightForChild(curtain: CurtainView, anchor: View): Pair<Int, Int> {
        val y1 = curtainToolsSize.toFloat()
        val x1 = bottomToolsSize.toFloat()

        val finY = curtain.containerHeight() - curtain.curtainPeekHeight

        val k = (x1 - y1) / (finY - calculateChildPosition(curtain, anchor, 0) - finY)

        val size = (x1 + (finY - curtain.y) * k).toInt()
        return size to size
    }

    /**
     * Interpolates the menu's x between two ends. It is anchor.x when curtain.y is containerHeight
     * minus the anchor offset, and the start margin when curtain.y equals finY. y is the signed
     * curtain travel between those two positions.
     */
    private fun getXForLeftChild(menu: View, curtain: CurtainView, anchor: View): Float {
        val finY = curtain.containerHeight() - curtain.curtainPeekHeight
        val y = curtain.curtainPeekHeight - calculateChildPosition(curtain, anchor, 0)
        val x = ((menu.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0).toFloat()

        val x1 = anchor.x

        val k = (x1 - x) / y

        return x - (finY - curtain.y) * k
    }

    /**
     * Same interpolation as the left menu, except that the collapsed end is the curtain width
     * minus the menu width and its end margin.
     */
    private fun getXForRightChild(menu: View, curtain: CurtainView, anchor: View): Float {
        val finY = curtain.containerHeight() - curtain.curtainPeekHeight
        val y = curtain.curtainPeekHeight - calculateChildPosition(curtain, anchor, 0)
        val x = curtain.width - menu.width - ((menu.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

        val x1 = anchor.x

        val k = (x1 - x) / y

        return x - (finY - curtain.y) * k
    }

    /**
     * Interpolates the menu's top between containerHeight - menu.height at the threshold, where
     * the menu just fits at the container bottom, and bottomToolsSize + marginBottom above the
     * curtain's top at finY.
     */
    private fun getYForLeftChild(menu: View, curtain: CurtainView, anchor: View): Float {
        val finY = curtain.containerHeight() - curtain.curtainPeekHeight
        val y = curtain.curtainPeekHeight - calculateChildPosition(curtain, anchor, 0)

        val y1 = finY - bottomToolsSize - marginBottom
        val x = curtain.containerHeight() - menu.height

        val k = (x - y1).toFloat() / y

        return y1 - (finY - curtain.y) * k
    }

    /**
     * Computes the same interpolation as getYForLeftChild.
     */
    private fun getYForRightChild(menu: View, curtain: CurtainView, anchor: View): Float {
        val x = menu.x
        val finY = curtain.containerHeight() - curtain.curtainPeekHeight
        val y = curtain.curtainPeekHeight - calculateChildPosition(curtain, anchor, 0)

        val y1 = finY - bottomToolsSize - marginBottom
        val x2 = curtain.containerHeight() - menu.height

        val k = (x2 - y1).toFloat() / y

        return y1 - (finY - curtain.y) * k
    }

    /**
     * Example: containerHeight 2000, peek 100 and anchor offset 300 give maxOffset 1600. The menu
     * therefore replaces the anchor once curtain.y reaches 1700, where the anchor's bottom would
     * sit at the container bottom.
     */
    private fun obtainLeftMenu(menu: View, curtain: CurtainView, anchor: View) {
        val maxOffset = (curtain.containerHeight() - curtain.curtainPeekHeight - calculateChildPosition(curtain, anchor, 0))

        if (curtain.y - curtain.curtainPeekHeight >= maxOffset) {
            // The left anchor is removed from layout with GONE, while the right anchor is made
            // INVISIBLE and keeps its space.
            anchor.visibility = View.GONE

            menu.visible(true)

            menu.y = getYForLeftChild(menu, curtain, anchor)
            menu.x = getXForLeftChild(menu, curtain, anchor)

            val (newTopHeight, newTopWidth) = getWidthAndHeightForChild(curtain, anchor)

            // Width and height get the same square size, and reassigning layoutParams makes the
            // view lay out again at that size.
            with(menu.layoutParams) {
                height = newTopHeight
                width = newTopWidth
                menu.layoutParams = this
            }
        } else {
            // Above the threshold the swap is undone: the menu is hidden and the anchor shown.
            menu.visible(false)
            anchor.visible(true)
        }
    }

    private fun obtainRightMenu(menu: View, curtain: CurtainView, anchor: View) {
        val maxOffset = (curtain.containerHeight() - curtain.curtainPeekHeight - calculateChildPosition(curtain, anchor, 0))

        if (curtain.y - curtain.curtainPeekHeight >= maxOffset) {
            anchor.visibility = View.INVISIBLE

            menu.visible(true)

            menu.y = getYForRightChild(menu, curtain, anchor)
            menu.x = getXForRightChild(menu, curtain, anchor)

            val (newTopHeight, newTopWidth) = getWidthAndHeightForChild(curtain, anchor)

            with(menu.layoutParams) {
                height = newTopHeight
                width = newTopWidth
                menu.layoutParams = this
            }
        } else {
            menu.visible(false)
            anchor.visible(true)
        }
    }

    /**
     * Only CurtainView siblings make the coordinator call onDependentViewChanged for this menu.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is CurtainView
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // The cast holds because layoutDependsOn accepts only CurtainView dependencies, and it
        // smart-casts dependency for the rest of the method.
        dependency as CurtainView
        return when {
            dependency.visibility != View.VISIBLE -> {
                child.gone()
                true
            }
            !dependency.menuOnCollapse -> {
                child.gone()
                true
            }
            !dependency.collapseToolbar && dependency.findViewById<TextView>(R.id.titleCurtain).isVisible -> {
                child.gone()
                true
            }
            else -> {
                // Only leftMenu and rightMenu ids can yield an anchor, so any other child is
                // hidden; every branch reports a change by returning true.
                val anchor = getAnchor(dependency, child)
                when {
                    anchor != null -> {
                        if (child.id == R.id.leftMenu) {
                            obtainLeftMenu(child, dependency, anchor)
                        } else {
                            obtainRightMenu(child, dependency, anchor)
                        }
                        true
                    }
                    else -> {
                        child.gone()
                        true
                    }
                }
            }
        }
    }
}
