/*
 * Immutable row model for the switch-option list, read by SwitchOptionDelegate. days feeds the
 * progress gauge and finalDate the text, while space, videosCount and filesCount control which
 * sections show.
 */
package app.features.switchoptions

import app.ui.decoration.BaseListItem

data class SwitchOptionsListItem(override val itemId: String,
                                          val days: Int,
                                          val finalDate: CharSequence,
                                          val space: String?,
                                          val videosCount: Int = 0,
                                          val filesCount: Int = 0,
                                          val optionName: String,
                                          val limitSpace: String
) : BaseListItem
