package effects

/** Открыть страницу [url] с заголовками запроса [headers] */
class OpenUrlEffect(val url: String, val headers: Map<String, String>)
