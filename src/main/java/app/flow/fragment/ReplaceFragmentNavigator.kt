/*
 * Shows one screen at a time in the flow container. On Replace, the other fragments are detached
 * rather than destroyed, so returning to a screen reattaches its earlier instance. Forward instead
 * clears the back stack, every fragment and the cache, then adds a new fragment. Lookups use
 * containerId, but adds always target R.id.flowContainer.
 */
package app.flow.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.telvolin.twomem.R
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.WeakHashMap

class ReplaceFragmentNavigator(
    activity: FragmentActivity,
    val containerId: Int
) : SupportAppNavigator(activity, containerId) {

    val fragmentManager: FragmentManager = activity.supportFragmentManager

    // Fragments detached from the container, kept by tag so they can be reattached later
    val cachedFragments = WeakHashMap<String?, Fragment>()

    override fun fragmentReplace(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val currentFragment = fragmentManager.findFragmentById(containerId)
        // Replacing with the screen already shown sets recreate, which later clears that
        // fragment's child back stack.
        val recreate = currentFragment?.tag == screen.screenKey
        val fragment =
            fragmentManager.findFragmentByTag(screen.screenKey)
                ?: createFragment(screen)
        val fragmentTag = screen.screenKey
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments
            .filter { it != fragment }
            .forEach {
                // Cached by tag, so fragments that share a tag, including null tags, overwrite one
                // another here.
                cachedFragments[it.tag] = it
                transaction.detach(it)
            }
        // A detached fragment is reattached and dropped from the cache; one that is neither
        // detached nor added is added with the screen key as tag.
        if (fragment.isDetached) {
            cachedFragments.remove(fragmentTag)
            transaction.attach(fragment)
        } else if (!fragment.isAdded) {
            transaction.add(R.id.flowContainer, fragment, fragmentTag)
        }
        transaction.commit()
        if (recreate) {
            val childFragmentManager = fragment.childFragmentManager
            // Popping the first entry inclusively empties the child back stack, returning the
            // screen to its root content.
            if (childFragmentManager.backStackEntryCount > 0) {
                val firstBackStack = childFragmentManager.getBackStackEntryAt(0)
                val name = firstBackStack.name
                childFragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    override fun fragmentForward(command: Forward) {
        // Pending transactions run first so the fragment list reflects them before everything is
        // removed.
        fragmentManager.executePendingTransactions()
        val screen = command.screen as SupportAppScreen
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { transaction.remove(it) }
        // Cached fragments were detached, so they are removed here as well.
        cachedFragments.forEach { transaction.remove(it.value) }
        cachedFragments.clear()
        transaction.add(R.id.flowContainer, createFragment(screen), screen.screenKey)
        transaction.commit()
    }
}
