/*
 * Runs a no-argument callback on each click and ignores the clicked view.
 */
package app.navigation

import android.view.View

class ActionClickListener(private val callback:()->Unit):View.OnClickListener
{
    override fun onClick(view: View?)
    {
        callback()
    }
}
