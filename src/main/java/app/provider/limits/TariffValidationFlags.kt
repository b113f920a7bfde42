package app.provider.limits

import app.tariff.validation.TariffValidation

/** Нет способа оплаты: тариф подключается после привязки карты */
val TariffValidation.isNoPaymentInstrument: Boolean get() = isNoPaymentInstrument()

/** В новом тарифе не хватит места для содержимого облака */
val TariffValidation.isNotEnoughSpace: Boolean get() = isNotEnoughSpace()
