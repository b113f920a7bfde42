/*
 * Runtime error whose message says that a token could not be refreshed.
 */
package ru.telvolin.api.errors

class RefreshTokenMissedException : RuntimeException("Can't refresh token")
