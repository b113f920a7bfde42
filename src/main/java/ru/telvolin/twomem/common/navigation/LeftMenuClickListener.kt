/*
 * Adapts a nullable view-id callback to View.OnClickListener, and a null callback ignores clicks.
 */
package ru.telvolin.twomem.common.navigation

import android.view.View

class LeftMenuClickListener(
    private val onClickListener: ((viewId: Int) -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View) {
        onClickListener?.invoke(v.id)
    }
}
