/*
 * Extends the Cicerone support navigator for StartForResult commands: screens with an activity
 * intent are started for result from the container's current fragment, and all others go through
 * fragmentForward with the request code put in their arguments under "REQUEST_CODE_KEY".
 * fragmentForward picks separate paths for dialogs, for screens opened over a dialog and for
 * screens added on top, and hands plain forwards to the base class. setupFragmentTransaction
 * adjusts the transactions the base class builds, adding transitions, the screen key, the request
 * code and shared elements.
 */
package app.flow.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.Slide
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

class FragmentNavigator(
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager,
    val containerId: Int
) : SupportAppNavigator(activity, fragmentManager, containerId) {

    override fun fragmentForward(command: Forward) {
        val fragment = (command.screen as SupportAppScreen).fragment
        val fragmentTag = command.screen.screenKey
        // The name of the top back stack entry is looked up as a fragment tag; with an empty back
        // stack there is no previous fragment.
        val previousFragmentEntry = if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
        } else {
            null
        }
        val previousFragmentTo = previousFragmentEntry?.let { fragmentManager.findFragmentByTag(it.name) }
        val result = command is StartForResult
        if (result) {
            // The request code is written here because the custom branches below commit their own
            // transactions without setupFragmentTransaction.
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putInt("REQUEST_CODE_KEY", (command as StartForResult).requestCode)
            }
        }
        // A regular screen opened over a dialog takes the dialog's place
        if (previousFragmentTo is DialogFragment && fragment !is DialogFragment) {
            val ft = fragmentManager.beginTransaction()
            ft.remove(previousFragmentTo)
            ft.replace(containerId, fragment)
            ft.addToBackStack(fragmentTag)
            ft.commit()
        } else if (fragment is DialogFragment) {
            // If a fragment with this tag already exists, the dialog is not shown again, so a
            // repeated command does nothing.
            if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
                val ft = fragmentManager.beginTransaction()
                // Only ScreenDialogFragment dialogs get a back stack entry that back navigation
                // can pop; other dialogs are shown without one, and show commits the transaction.
                if (fragment is ScreenDialogFragment<*>) {
                    ft.addToBackStack(fragmentTag)
                }
                fragment.show(ft, fragmentTag)
            }
        } else if (result && (command as StartForResult).addScreen) {
            val ft = fragmentManager.beginTransaction()
            ft.add(containerId, fragment, null)
            ft.addToBackStack(fragmentTag)
            ft.commit()
        } else {
            super.fragmentForward(command)
        }
    }

    override fun setupFragmentTransaction(command: Command?, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction?) {
        if (command is Forward || command is Replace) {
            nextFragment?.let { it.enterTransition = Slide(Gravity.END) }
            currentFragment?.let { it.exitTransition = Fade(Fade.OUT) }
        }
        if (nextFragment is ScreenFragment<*>) {
            // Commands other than Replace and Forward give the fragment an empty key.
            val screenKey = when (command) {
                is Replace -> command.screen.screenKey
                is Forward -> command.screen.screenKey
                else -> ""
            }
            nextFragment.setScreenKey(screenKey)
        }
        if (command is StartForResult) {
            // A null next fragment ends the method here, so no shared elements are added in that
            // case.
            nextFragment ?: return
            nextFragment.arguments = (nextFragment.arguments ?: Bundle()).apply {
                putInt("REQUEST_CODE_KEY", command.requestCode)
            }
        }
        // Shared elements are taken from the outgoing fragment and paired with their transition
        // names.
        val sharedElements: Map<View, String>? = (currentFragment as? ScreenFragment<*>)?.sharedElements
        sharedElements?.forEach { sharedElement ->
            fragmentTransaction?.addSharedElement(sharedElement.key, sharedElement.value)
        }
    }

    override fun applyCommand(command: Command) {
        if (command is StartForResult) {
            val intent: Intent? = command.screen.getActivityIntent(activity)
            if (intent != null) {
                // If no activity resolves the intent, or the container holds no fragment, the
                // command has no effect.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    val fragment = fragmentManager.findFragmentById(containerId)
                    fragment?.startActivityForResult(intent, command.requestCode, null)
                }
            } else {
                // A null intent means the screen is a fragment, so it goes through the forward
                // path above.
                fragmentForward(command)
            }
        } else {
            super.applyCommand(command)
        }
    }
}
