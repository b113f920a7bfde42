// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: applies router commands
// to an activity, its FragmentManager and a container: fragment screens go through fragment transactions
// and the back stack, activity screens start by Intent.
package ru.terrakok.cicerone.android.support

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.LinkedList
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

open class SupportAppNavigator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator {

    constructor(activity: FragmentActivity, containerId: Int) :
        this(activity, activity.supportFragmentManager, containerId)

    // Names of the back stack entries, as the commands leave them
    private val localStackCopy = LinkedList<String?>()

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        localStackCopy.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name)
        }
        for (command in commands) {
            applyCommand(command)
        }
    }

    protected open fun applyCommand(command: Command) {
        when (command) {
            is Forward -> activityForward(command)
            is Replace -> activityReplace(command)
            is BackTo -> backTo(command)
            is Back -> fragmentBack()
        }
    }

    protected open fun activityForward(command: Forward) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            checkAndStartActivity(intent)
        } else {
            fragmentForward(command)
        }
    }

    protected open fun fragmentForward(command: Forward) {
        val screen = command.screen as SupportAppScreen
        val fragment = createFragment(screen)
        val transaction = fragmentManager.beginTransaction()
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
        transaction
            .replace(containerId, fragment)
            .addToBackStack(screen.screenKey)
            .commit()
        localStackCopy.add(screen.screenKey)
    }

    protected open fun activityReplace(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            checkAndStartActivity(intent)
            activity.finish()
        } else {
            fragmentReplace(command)
        }
    }

    protected open fun fragmentReplace(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val fragment = createFragment(screen)
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
            val transaction = fragmentManager.beginTransaction()
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
            transaction
                .replace(containerId, fragment)
                .addToBackStack(screen.screenKey)
                .commit()
            localStackCopy.add(screen.screenKey)
        } else {
            val transaction = fragmentManager.beginTransaction()
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
            transaction
                .replace(containerId, fragment)
                .commit()
        }
    }

    // Back to the named screen of the back stack; to the root if it is not there or not named
    protected open fun backTo(command: BackTo) {
        val key = command.screen?.screenKey
        val index = localStackCopy.indexOf(key)
        if (key == null || index == -1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            localStackCopy.clear()
        } else {
            while (localStackCopy.size > index + 1) {
                localStackCopy.removeLast()
            }
            fragmentManager.popBackStack(key, 0)
        }
    }

    protected open fun fragmentBack() {
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        } else {
            activity.finish()
        }
    }

    protected open fun createFragment(screen: SupportAppScreen): Fragment = screen.fragment

    protected open fun setupFragmentTransaction(
        command: Command?,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction?
    ) {
    }

    private fun checkAndStartActivity(intent: Intent) {
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
