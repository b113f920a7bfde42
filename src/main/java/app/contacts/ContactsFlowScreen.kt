/*
 * Builds its navigation screen by asking blockFeatureUseCase for the CONTACTS screen with null,
 * ignoring the incoming args.
 */
package app.contacts

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import app.core2.Screen

class ContactsFlowScreen : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): ru.terrakok.cicerone.Screen {
        val createScreen = blockFeatureUseCase.createScreen(Screen.CONTACTS, null)
        return createScreen
    }
}
