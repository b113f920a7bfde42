/*
 * Sealed Throwable hierarchy of memberless error kinds passed to repository error callbacks;
 * EmptyAppData means appData was not set.
 */
package com.ru.stream.mtsquestionnaire.domain.entity

sealed class TnpsError : Throwable() {
    class Unknown : TnpsError()
    class UnknownHost : TnpsError()
    class Timeout : TnpsError()
    class NotConnected : TnpsError()
    class EmptyAppData : TnpsError()
    class ParserError : TnpsError()
}
