/*
 * Detects HTTP 409 Conflict, either from a raw status code or from a Retrofit HttpException.
 */
package app.di.providers

import retrofit2.HttpException

object HttpErrorUtils
{
    fun isConflictStatus(httpStatus: Int?): Boolean = httpStatus == 409
    
    fun isConflict(throwable: Throwable): Boolean
    {
        return (throwable is HttpException && isConflictStatus(throwable.code()))
    }
}
