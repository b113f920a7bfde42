package ru.telvolin.twomem.common.utils

import app.ui.base.IViewModel

/**
 * Sends a bare name with no payload.
 */
fun IViewModel.publishEvent(name: String) = sendEvent(name)
