package ru.telvolin.twomem.features.auth

import app.feature.user.AuthFlowScreenProvider
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Поток входа для неавторизованного пользователя.
 */
class AuthFlowFragment : FlowFragment<AuthFlowScreenProvider>(AuthFlowScreenProvider::class.java)
