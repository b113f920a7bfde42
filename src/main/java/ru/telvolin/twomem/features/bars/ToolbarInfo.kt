/*
 * Pairs a list of menu items with the callback that receives the clicked item.
 */
package ru.telvolin.twomem.features.bars

import androidx.annotation.Keep
import menu.MenuItem
import java.util.ArrayList

@Keep
data class ToolbarInfo(
    val menu: ArrayList<MenuItem>,
    val onClick: (MenuItem) -> Unit
)
