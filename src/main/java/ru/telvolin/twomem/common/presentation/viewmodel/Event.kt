package ru.telvolin.twomem.common.presentation.viewmodel

import app.ui.base.NamedEvent
import app.ui.base.NamedEventWithPayload

/**
 * Aliases only; these are the library types themselves.
 */
typealias Event = NamedEvent

typealias EventWithPayload = NamedEventWithPayload
