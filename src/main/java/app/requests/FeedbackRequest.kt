package app.requests

/** Сообщение в поддержку: адрес для ответа и текст */
data class FeedbackRequest(val email: String, val text: String)
