package ru.telvolin.api.errors

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * HttpException с телом ошибки, разобранным конвертером ретрофита (тело читается один раз)
 */
class JsonParcelableHttpException(retrofit: Retrofit, response: Response<*>?) : HttpException(response!!) {

    /**
     * Null when there is no error body or when conversion fails; a conversion failure never
     * escapes the constructor.
     */
    val errorJson: Any? = response?.errorBody()?.let { body ->
        runCatching {
            retrofit.responseBodyConverter<Any>(Any::class.java, emptyArray()).convert(body)
        }.getOrNull()
    }
}
