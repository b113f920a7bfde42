/*
 * Holds an option's type, numeric value and final date; key defaults to the type string when not
 * given.
 */
package app.features.switchoptions

import org.joda.time.DateTime

class SwitchOptionParams(val type: String,
                                  val value: Long,
                                  val finalDate: DateTime,
                                  val key: String = type)
