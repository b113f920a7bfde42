package app.contacts

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import app.navigation.Screen

class ContactsFlowScreen : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): d.b.a.g {
        val createScreen = screenFactory.create(Screen.CONTACTS, null)
        return createScreen
    }
}
