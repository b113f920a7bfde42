package app.entities

fun <T> emptyPage(): Page<T> {
    return Page(0, 0, 0, 0, emptyList())
}
