package app.data.store

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

// Признаки даты для заголовков групп медиатеки (в часовом поясе самой даты)

val DateTime.isToday: Boolean
    get() = toLocalDate() == LocalDate.now(zone)

/**
 * Calendar dates are compared in the date's own zone, not the device's.
 */
val DateTime.isYesterday: Boolean
    get() = toLocalDate() == LocalDate.now(zone).minusDays(1)

val DateTime.isCurrentYear: Boolean
    get() = year == DateTime.now(zone).year

/** Число полных дней от даты до текущего момента */
fun DateTime.daysBeforeNow(): Int = Days.daysBetween(this, DateTime.now(zone)).days
