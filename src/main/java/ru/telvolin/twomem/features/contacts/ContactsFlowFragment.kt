package ru.telvolin.twomem.features.contacts

import app.contacts.ContactsFlowScreen
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Поток вкладки «Контакты».
 */
class ContactsFlowFragment : FlowFragment<ContactsFlowScreen>(ContactsFlowScreen::class.java)
