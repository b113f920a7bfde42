/*
 * Builds an empty Page of any type: four zero numbers, no items.
 */
package app.entities

import ru.telvolin.api.entities.Page

fun <T> emptyPage(): Page<T> {
    return Page(0, 0, 0, 0, emptyList())
}
